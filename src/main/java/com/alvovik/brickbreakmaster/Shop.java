/*
 * Runs the shop screen. Coins saved in the "Data" preferences buy upgrade levels and skills, and
 * Google Play Billing sells products that grant coins, upgrades or flags in the same preferences.
 * onCreate loads the balance, labels the buttons, wires every click handler and fetches product
 * details. A coin upgrade click sets mPrice and calls buttonClick, whose confirm button deducts
 * coins and writes the next level. A paid click sets mPayID and launches billing, directly or
 * through payExplain. onPurchasesUpdated consumes each purchase, and the consume callback calls
 * payComplete to grant by mPayID. So mPrice and mPayID must be set before their dialog or flow
 * starts.
 */
package com.alvovik.brickbreakmaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the PurchasesUpdatedListener of the BillingClient it builds, so every purchase
 * result started by launchBillingFlow comes back to onPurchasesUpdated on this object.
 */
public class Shop extends AppCompatActivity implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * In-memory coin balance kept next to the "Coin" preference. Every change in this class writes
     * both, and the dialogs compare prices against this value.
     */
    private int mHaveCoin;
    /**
     * Price of the coin upgrade clicked last. A click handler sets it just before calling
     * buttonClick, which reads it to format the dialog and reads it again when the confirm button
     * deducts coins. It must not change between those two reads.
     */
    private int mPrice;
    private TextView mCoinShowTextView;
    /**
     * Upgrade buttons. Six of them show the saved level as "n / max"; onCreate sets that label,
     * and buttonClick or payCompleteAllUpgrade rewrites it after a level change. The meteor and
     * size-up buttons never get a counter label.
     */
    private Button mLifeUpgradeButton, mHpUpgradeButton, mBallDamageUpgradeButton, mItemPercentUpgradeButton, mMeteorUpgradeButton, mSizeUpUpgradeButton;
    private Button mArrowDamageUpgradeButton, mArrowFireSpeedUpgradeButton;
    private Button mSkill1_UpgradeButton, mSkill2_UpgradeButton, mSkill3_UpgradeButton;
    /**
     * Each image switches to a boss drawable in onCreate once the matching "Easy Boss n Clear"
     * flag is true; otherwise it keeps the layout's image.
     */
    private ImageView mSkill1_UnlockImage, mSkill2_UnlockImage, mSkill3_UnlockImage;
    /**
     * Buttons for real-money products. Each handler stores its product id in mPayID before the
     * billing flow starts, because the later grant depends on that field.
     */
    private Button mTenThousandPayButton, mAllUpgradePayButton, mDoubleAdEffectPayButton, mFreeRevivePayButton, mDoubleMP_PayButton, mRemoveAdPayButton, mAllPayButton;
    /**
     * Every read in this class goes through this one preferences object, so values written through
     * mEditor are visible to the next getInt or getBoolean call.
     */
    private SharedPreferences mSP;
    /**
     * One editor serves every write in the class. Each put is followed by commit(), which saves
     * synchronously, so the value is already stored when the code reads it back through mSP.
     */
    private SharedPreferences.Editor mEditor;
    private Sound mSound;
    /**
     * Holds the activity as a Context for the billing client builder and for the toast in the
     * confirm listener, where this refers to the listener object, not the activity.
     */
    private Context mContext;
    /**
     * Id of the purchase in progress. A buy button sets it, and the consume callback reads it
     * later, so the grant in payComplete always follows the button pressed last, not the purchase
     * being consumed.
     */
    private String mPayID;
    /**
     * Assigned and loaded only while the "remove_ad" flag is false, so it stays null once that
     * product is owned.
     */
    private AdView mAdView;

    /**
     * Built in onCreate with pending purchases enabled and this activity as the purchase listener.
     * launchBillingFlow and consumeAsync both go through this client.
     */
    private BillingClient mBillingClient;
    /**
     * One listener shared by every consume call in handlePurchase. On success it grants the
     * product named by mPayID rather than one derived from the consumed purchase token.
     */
    private ConsumeResponseListener mConsumeResponseListener;
    /**
     * Product details filled in by the query in onCreate. Each field stays null until
     * onSkuDetailsResponse assigns it, and stays null for any id the store reply does not include.
     */
    private SkuDetails mSkuDetails_TenThousandPay, mSkuDetails_AllUpgradePay, mSkuDetails_DoubleAdEffectPay, mSkuDetails_FreeRevivePay, mSkuDetails_DoubleMP_Pay, mSkuDetails_RemoveAdPay, mSkuDetails_AllPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity);
        setVolumeControlStream(AudioManager.STREAM_MUSIC); //볼륨 버튼으로 미디어 볼륨 조절

        // Kept in a field so the anonymous listeners below can reach the activity as a Context
        // without qualifying this.
        mContext = this;

        // All coins, upgrade levels, settings and purchase flags read or written in this class
        // live in the private preferences file named "Data".
        mSP = getSharedPreferences("Data", Activity.MODE_PRIVATE);
        mEditor = mSP.edit();

        // The flag is read only here. Buying ad removal while this screen is open leaves the ad
        // already loaded until the activity is created again.
        if (!mSP.getBoolean("remove_ad", false)) { //광고 제거 인앱상품을 구입했는지 여부 확인, 즉, 구입하지 않았으면, 광고 띄우기
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest); //광고 로드
        }

        // A missing key reads as zero, so a first visit shows a balance of 0.
        mHaveCoin = mSP.getInt("Coin", 0); //셰어드에 있는 코인 가져오기

        mSound = new Sound(this); //사운드 클래스

        mCoinShowTextView = findViewById(R.id.coinShowTextView_Shop);
        mCoinShowTextView.setText(String.valueOf(mHaveCoin)); //현재 보유하고 있는 코인 보여줌

        mLifeUpgradeButton = findViewById(R.id.lifeUpgradeButton);
        // A missing "Life Upgrade" key counts as level 1, the same default the click handler and
        // buttonClick use, so a new player sees the counter start at 1 of 10.
        mLifeUpgradeButton.setText(getString(R.string.lifeUpgradeButton) + mSP.getInt("Life Upgrade", 1) + " / 10");

        /*
            setOnClickListener 를 호출하고, 그 안에 onClick 함수를 호출하고, 그 안에 버튼을 클릭했을때 발생되는 이벤트 들을 추가하면 됨
            서식은 아래와 같다.
         */

        mLifeUpgradeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSP.getInt("Life Upgrade", 1) >= 10) { //현재 업그레이드 단계가 10단계 이상인 경우, 즉, 최대 업그레이드시
                    alreadyBuy(); //이미 구매한 항목이라고 알림
                } else {
                    mPrice = mSP.getInt("Life Upgrade", 1) * 100; //현재 업그레이드 단계에 100 을 곱한게 업그레이드 금액
                    // Sound index 0 plays when the balance covers the price and index 2 when it
                    // does not. buttonClick runs in both cases and shows either the confirm dialog
                    // or the shortfall dialog.
                    if (mHaveCoin >= mPrice) {
                        mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                    } else { //구매 금액이 모자른 경우
                        mSound.pushSound(2, mSP.getBoolean("Sound Effect", true));
                    }
                    buttonClick("Life Upgrade"); //업그레이드 함수 호출
                }
            }
        });

        mHpUpgradeButton = findViewById(R.id.hpUpgradeButton);
        // The HP counter also defaults to level 1 and caps at 10, like the life counter.
        mHpUpgradeButton.setText(getString(R.string.hpUpgradeButton) + mSP.getInt("HP Upgrade", 1) + " / 10");

        mHpUpgradeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same flow as the life upgrade. The level defaults to 1, the cap is 10 and the
                // price is 100 per current level, so upgrading from level 5 costs 500 coins.
                if (mSP.getInt("HP Upgrade", 1) >= 10) {
                    alreadyBuy();
                } else {
                    mPrice = mSP.getInt("HP Upgrade", 1) * 100;
                    if (mHaveCoin >= mPrice) {
                        mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                    } else {
                        mSound.pushSound(2, mSP.getBoolean("Sound Effect", true));
                    }
                    buttonClick("HP Upgrade");
                }
            }
        });

        mBallDamageUpgradeButton = findViewById(R.id.ballDamageUpgradeButton);
        // The ball damage counter starts at level 1 when the key is missing.
        mBallDamageUpgradeButton.setText(getString(R.string.ballDamageUpgradeButton) + mSP.getInt("Ball Damage Upgrade", 1) + " / 10");

        mBallDamageUpgradeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Ball damage uses the same 1 to 10 levels and 100-coin steps. Level 7 costs 700
                // coins; level 10 opens alreadyBuy instead.
                if (mSP.getInt("Ball Damage Upgrade", 1) >= 10) {
                    alreadyBuy();
                } else {
                    mPrice = mSP.getInt("Ball Damage Upgrade", 1) * 100;
                    if (mHaveCoin >= mPrice) {
                        mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                    } else {
                        mSound.pushSound(2, mSP.getBoolean("Sound Effect", true));
                    }
                    buttonClick("Ball Damage Upgrade");
                }
            }
        });

        mItemPercentUpgradeButton = findViewById(R.id.itemPercentUpgradeButton);
        // Item percent levels start at 0 and cap at 5, unlike the 1-based life, HP and ball damage
        // counters, so a new player sees 0 of 5.
        mItemPercentUpgradeButton.setText(getString(R.string.itemPercentUpgradeButton) + mSP.getInt("Item Percent Upgrade", 0) + " / 5");

        mItemPercentUpgradeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // At the cap of 5 the handler shows alreadyBuy and leaves mPrice untouched.
                if (mSP.getInt("Item Percent Upgrade", 0) >= 5) {
                    alreadyBuy();
                } else {
                    mPrice = mSP.getInt("Item Percent Upgrade", 0) * 500 + 500; //업그레이드 금이 500, 1000, 1500, 2000, 2500
                    if (mHaveCoin >= mPrice) {
                        mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                    } else {
                        mSound.pushSound(2, mSP.getBoolean("Sound Effect", true));
                    }
                    buttonClick("Item Percent Upgrade");
                }
            }
        });

        mMeteorUpgradeButton = findViewById(R.id.meteorUpgradeButton);
        mMeteorUpgradeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Meteor is a single purchase. A stored value of 1 means owned; any other value,
                // including the default 0, leads to the fixed 4000-coin price.
                if (mSP.getInt("Meteor Damage Upgrade", 0) == 1) {
                    alreadyBuy();
                } else {
                    mPrice = 4000;
                    if (mHaveCoin >= mPrice) {
                        mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                    } else {
                        mSound.pushSound(2, mSP.getBoolean("Sound Effect", true));
                    }
                    buttonClick("Meteor Damage Upgrade");
                }
            }
        });

        mSizeUpUpgradeButton = findViewById(R.id.sizeUpUpgradeButton);
        mSizeUpUpgradeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Size-up is also a single purchase, tracked by the "Size Up Damage Upgrade" key,
                // at a fixed 3000 coins.
                if (mSP.getInt("Size Up Damage Upgrade", 0) == 1) {
                    alreadyBuy();
                } else {
                    mPrice = 3000;
                    if (mHaveCoin >= mPrice) {
                        mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                    } else {
                        mSound.pushSound(2, mSP.getBoolean("Sound Effect", true));
                    }
                    buttonClick("Size Up Damage Upgrade");
                }
            }
        });

        mArrowDamageUpgradeButton = findViewById(R.id.arrowDamageUpgradeButton);
        // The arrow damage counter starts at 0 and caps at 5.
        mArrowDamageUpgradeButton.setText(getString(R.string.arrowDamageUpgradeButton) + mSP.getInt("Arrow Damage Upgrade", 0) + " / 5");

        mArrowDamageUpgradeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSP.getInt("Arrow Damage Upgrade", 0) >= 5) {
                    alreadyBuy();
                } else {
                    // The price is 150 per step, starting at 150. Level 0 costs 150, level 3 costs
                    // 600 and level 4 costs 750; level 5 never reaches this line.
                    mPrice = mSP.getInt("Arrow Damage Upgrade", 0) * 150 + 150;
                    if (mHaveCoin >= mPrice) {
                        mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                    } else {
                        mSound.pushSound(2, mSP.getBoolean("Sound Effect", true));
                    }
                    buttonClick("Arrow Damage Upgrade");
                }
            }
        });

        mArrowFireSpeedUpgradeButton = findViewById(R.id.arrowFireSpeedUpgradeButton);
        // The arrow fire speed counter also runs from 0 to 5.
        mArrowFireSpeedUpgradeButton.setText(getString(R.string.arrowFireSpeedUpgradeButton) + mSP.getInt("Arrow Fire Speed Upgrade", 0) + " / 5");

        mArrowFireSpeedUpgradeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSP.getInt("Arrow Fire Speed Upgrade", 0) >= 5) {
                    alreadyBuy();
                } else {
                    // Same formula with 200-coin steps. Level 0 costs 200 and level 4 costs 1000.
                    mPrice = mSP.getInt("Arrow Fire Speed Upgrade", 0) * 200 + 200;
                    if (mHaveCoin >= mPrice) {
                        mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                    } else {
                        mSound.pushSound(2, mSP.getBoolean("Sound Effect", true));
                    }
                    buttonClick("Arrow Fire Speed Upgrade");
                }
            }
        });

        mSkill1_UpgradeButton = findViewById(R.id.skill1_UpgradeButton);
        mSkill1_UpgradeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSP.getBoolean("Easy Boss 1 Clear", false)) { //첫번째 스킬을 클릭시 스테이지 보스 클리어 했는지 여부 확인
                    // Inside the unlock check, the boolean "Skill 1 Upgrade" marks ownership.
                    // Without the boss flag this handler does nothing at all: no sound, no dialog,
                    // no price change.
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        alreadyBuy();
                    } else {
                        // Skills 1 and 2 cost a fixed 3000 coins; skill 3 costs 5000.
                        mPrice = 3000;
                        if (mHaveCoin >= mPrice) {
                            mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                        } else {
                            mSound.pushSound(2, mSP.getBoolean("Sound Effect", true));
                        }
                        buttonClick("Skill 1 Upgrade");
                    }
                }
            }
        });

        mSkill1_UnlockImage = findViewById(R.id.skill1_ShopImage);
        if (mSP.getBoolean("Easy Boss 1 Clear", false)) { //첫번째 스테이지 보스 클리어 했는지 여부 확인 후, 이미지 리소스 교체
            mSkill1_UnlockImage.setImageResource(R.drawable.easy_boss1);
        }

        mSkill2_UpgradeButton = findViewById(R.id.skill2_UpgradeButton);
        mSkill2_UpgradeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Skill 2 is gated by the second boss flag and otherwise follows the skill 1 flow.
                if (mSP.getBoolean("Easy Boss 2 Clear", false)) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        alreadyBuy();
                    } else {
                        mPrice = 3000;
                        if (mHaveCoin >= mPrice) {
                            mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                        } else {
                            mSound.pushSound(2, mSP.getBoolean("Sound Effect", true));
                        }
                        buttonClick("Skill 2 Upgrade");
                    }
                }
            }
        });

        mSkill2_UnlockImage = findViewById(R.id.skill2_ShopImage);
        if (mSP.getBoolean("Easy Boss 2 Clear", false)) {
            mSkill2_UnlockImage.setImageResource(R.drawable.easy_boss2);
        }

        mSkill3_UpgradeButton = findViewById(R.id.skill3_UpgradeButton);
        mSkill3_UpgradeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Skill 3 uses the third boss flag as its gate and a 5000-coin price.
                if (mSP.getBoolean("Easy Boss 3 Clear", false)) {
                    if (mSP.getBoolean("Skill 3 Upgrade", false)) {
                        alreadyBuy();
                    } else {
                        mPrice = 5000;
                        if (mHaveCoin >= mPrice) {
                            mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                        } else {
                            mSound.pushSound(2, mSP.getBoolean("Sound Effect", true));
                        }
                        buttonClick("Skill 3 Upgrade");
                    }
                }
            }
        });

        mSkill3_UnlockImage = findViewById(R.id.skill3_ShopImage);
        if (mSP.getBoolean("Easy Boss 3 Clear", false)) {
            mSkill3_UnlockImage.setImageResource(R.drawable.easy_boss3);
        }

        /*
            결제 시작
         */

        mBillingClient = BillingClient.newBuilder(mContext).enablePendingPurchases().setListener(this).build(); //mContext 에 this(현재 클래스)를 추가하고, 연결
        mBillingClient.startConnection(new BillingClientStateListener() //먼저, 결제를 시작하기 위해 연결 부터 해야 함
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) //리스너 추가
            {
                // Product details are requested only after setup reports OK. Any other setup
                // result leaves every SkuDetails field null for this activity.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) //처리 결과의 상태를 받아옴
                {
                    final List<String> skuList = new ArrayList<>(); //인앱 상품들의 코드 이름을 모두 저장한다.
                    skuList.add("ten_thousand_coin");
                    skuList.add("all_upgrade");
                    skuList.add("double_ad_effect");
                    skuList.add("free_revive");
                    skuList.add("double_mp");
                    skuList.add("remove_ad");
                    skuList.add("all_pay");
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder(); //SKU 가져오는 빌더
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP); //우선 SKU 리스트 하나 추가
                    // The query is asynchronous, so the SkuDetails fields are filled some time
                    // after onCreate returns, whenever the reply arrives.
                    mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener()
                    {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) //SKU 조회 결과를 받는 리스너
                        {
                            // Process the result.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                            {
                                // Each returned detail is matched to its field by product id. The
                                // order of the reply does not matter, and an id not in the list is
                                // ignored.
                                for (SkuDetails skuDetails : skuDetailsList)
                                {
                                    String sku = skuDetails.getSku(); //인앱상품의 고유코드를 받아옴
                                    if ("ten_thousand_coin".equals(sku))
                                    {
                                        mSkuDetails_TenThousandPay = skuDetails; //1만코인 구매 인앱상품 SKU 가져오기
                                    }
                                    else if ("all_upgrade".equals(sku))
                                    {
                                        mSkuDetails_AllUpgradePay = skuDetails; //올 업그레이드 구매 인앱상품 SKU 가져오기
                                    }
                                    else if ("double_ad_effect".equals(sku))
                                    {
                                        mSkuDetails_DoubleAdEffectPay = skuDetails; //광고 보너스 2배 구매 인앱상품 SKU 가져오기
                                    }
                                    else if ("free_revive".equals(sku))
                                    {
                                        mSkuDetails_FreeRevivePay = skuDetails; //무료부활 구매 인앱상품 SKU 가져오기
                                    }
                                    else if ("double_mp".equals(sku))
                                    {
                                        mSkuDetails_DoubleMP_Pay = skuDetails; //MP 2배 구매 인앱상품 SKU 가져오기
                                    }
                                    else if ("remove_ad".equals(sku))
                                    {
                                        mSkuDetails_RemoveAdPay = skuDetails; //광고 제거 구매 인앱상품 SKU 가져오기
                                    }
                                    else if ("all_pay".equals(sku))
                                    {
                                        mSkuDetails_AllPay = skuDetails; //올 구매 구매 인앱상품 SKU 가져오기
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() //결제 서비스 연결이 끊겼을 때 리스너
            {

            }
        });

        mConsumeResponseListener = new ConsumeResponseListener() //구입 처리(소비)가 끝났을 때 리스너 함수
        {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken)
            {
                // Only a successful consume triggers the grant. payComplete receives mPayID as it
                // stands when the callback fires; the returned token is not used.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    payComplete(mPayID); //함수 호출
                }
            }
        };

        //아래부터는 제품별로 모두 똑같은 작업을 한다.

        mTenThousandPayButton = findViewById(R.id.tenThousandCoinBuyButton); //1만코인 구매 버튼
        // The coin pack has no ownership flag, so it can be bought any number of times. It goes
        // straight to the billing flow with no explanation dialog.
        mTenThousandPayButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                mPayID = "ten_thousand_coin"; //인앱상품 고유 코드 장착
                payProgress(mSkuDetails_TenThousandPay); //결제 시작
            }
        });

        mAllUpgradePayButton = findViewById(R.id.allUpgradeBuyButton); //올 업그레이드 구매 버튼
        mAllUpgradePayButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // One-time products are guarded by their own boolean preference, which payComplete
                // sets after a purchase. A second press therefore shows alreadyBuy instead of
                // starting billing.
                if (!mSP.getBoolean("all_upgrade", false)) {
                    mPayID = "all_upgrade";
                    payExplain(mPayID, mSkuDetails_AllUpgradePay); //결제 시작
                } else {
                    alreadyBuy();
                }
            }
        });

        mDoubleAdEffectPayButton = findViewById(R.id.doubleAdEffectBuyButton); //광고 보너스 2배 구매 버튼
        mDoubleAdEffectPayButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // Guarded by the "double_ad_effect" flag; unowned, it opens the explanation
                // dialog, which starts billing only when its OK is pressed.
                if (!mSP.getBoolean("double_ad_effect", false)) {
                    mPayID = "double_ad_effect";
                    payExplain(mPayID, mSkuDetails_DoubleAdEffectPay);
                } else {
                    alreadyBuy();
                }
            }
        });

        mFreeRevivePayButton = findViewById(R.id.freeReviveBuyButton); //무료 부활 구매 버튼
        mFreeRevivePayButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // The free revive product follows the same guard, set mPayID, explain, then buy
                // sequence as the other one-time products.
                if (!mSP.getBoolean("free_revive", false)) {
                    mPayID = "free_revive";
                    payExplain(mPayID, mSkuDetails_FreeRevivePay);
                } else {
                    alreadyBuy();
                }
            }
        });

        mDoubleMP_PayButton = findViewById(R.id.doubleMP_BuyButton); //MP 2배 구매 버튼
        mDoubleMP_PayButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // The "double_mp" flag blocks a second purchase of this product.
                if (!mSP.getBoolean("double_mp", false)) {
                    mPayID = "double_mp";
                    payExplain(mPayID, mSkuDetails_DoubleMP_Pay);
                } else {
                    alreadyBuy();
                }
            }
        });

        mRemoveAdPayButton = findViewById(R.id.removeAdBuyButton); //광고 제거 구매 버튼
        mRemoveAdPayButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // Checks the same "remove_ad" flag that decided in onCreate whether to load the
                // ad.
                if (!mSP.getBoolean("remove_ad", false)) {
                    mPayID = "remove_ad";
                    payExplain(mPayID, mSkuDetails_RemoveAdPay);
                } else {
                    alreadyBuy();
                }
            }
        });

        mAllPayButton = findViewById(R.id.allPayBuyButton); //올 구매 버튼
        mAllPayButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // The bundle has its own "all_pay" flag. Owning the individual products does not
                // block it; only this flag does.
                if (!mSP.getBoolean("all_pay", false)) {
                    mPayID = "all_pay";
                    payExplain(mPayID, mSkuDetails_AllPay);
                } else {
                    alreadyBuy();
                }
            }
        });
    }

    //결제를 선택하면 작동하는 리스너 메소드
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) //billingResult 에 결과상태를 가지고 있고, purchases 에 구입한 목록을 담고 있다.
    {
        // Any other response code, or a null list, is ignored, so a cancelled or failed flow
        // grants nothing and shows no dialog.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) //결제한 인앱상품이 유효한 경우
        {
            // Each purchase in the list is consumed on its own. Each successful consume calls
            // payComplete once with the current mPayID.
            for (Purchase purchase : purchases)
            {
                handlePurchase(purchase); //구입 처리를 위해 콜한다.
            }
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult)
    {

    }

    @Override
    public void onBillingServiceDisconnected() //결제 서비스 연결이 끊겼을 때 리스너
    {

    }

    /**
     * Grants the product for payID, then shows a title-only confirmation that cannot be cancelled
     * and closes only through its OK button. An id matching no case grants nothing but still shows
     * the dialog.
     */
    private void payComplete(String payID) //결제를 하고 나면 해당 인앱상품의 아이디를 넘겨받아서 해당 인앱상품의 지급 함수를 호출한다.
    {
        switch (payID)
        {
            case "ten_thousand_coin" :
                payCompleteTenThousandCoin(); //1만코인 지급 함수 메소드 호출
                break;
            case "all_upgrade" :
                payCompleteAllUpgrade(); //올 업그레이드 지급 함수 메소드 호출
                break;
            case "double_ad_effect" :
                payCompleteDoubleAdEffect(); //광고 보너스 2배 지급 함수 메소드 호출
                break;
            case "free_revive" :
                payCompleteFreeRevive(); //무료 부활 지급 함수 메소드 호출
                break;
            case "double_mp" :
                payCompleteDoubleMP(); //MP 2배 지급 함수 메소드 호출
                break;
            case "remove_ad" :
                payCompleteRemoveAd(); //광고 제거 지급 함수 메소드 호출
                break;
            case "all_pay" :
                payCompleteAllPay(); //올 구매 지급 함수 메소드 호출
                break;
        }

        // The dialog is built after the grant, so the coin label and upgrade counters are already
        // refreshed underneath it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.payTitle);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Opens the store purchase screen for the given details. The outcome is not returned here; it
     * arrives later in onPurchasesUpdated through the listener set on the client.
     */
    private void payProgress(SkuDetails skuDetails) //결제에 대한 전체적인 흐름(결제 정보를 보내고, 받고, 등)
    {
        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails) //제품정보를 넣어준다.
                .build();
        mBillingClient.launchBillingFlow(Shop.this, billingFlowParams); //결제를 시작한다!!!
    }

    /**
     * Consuming marks the purchase as used in the store, which lets the same product be bought
     * again. Repeat purchases of one-time items are stopped only by the local flags the buttons
     * check. The reward is granted in mConsumeResponseListener after the consume succeeds.
     */
    private void handlePurchase(Purchase purchase) //구입 처리 메소드
    {
        ConsumeParams consumeParams = ConsumeParams.newBuilder() //구입 처리를 받는 빌더
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        mBillingClient.consumeAsync(consumeParams, mConsumeResponseListener); //구입 처리 콜한다.
    }

    /*
        인앱상품 지급 메소드 시작
     */

    private void payCompleteTenThousandCoin()
    {
        mHaveCoin = mHaveCoin + 10000; //코인 1만 더해주고, 화면의 코인 개수도 갱신
        mEditor.putInt("Coin", mHaveCoin).commit();
        // The label is read back from preferences after the commit, so it shows the saved number;
        // 500 coins become 10500.
        mCoinShowTextView.setText(String.valueOf(mSP.getInt("Coin", 0)));
    }

    private void payCompleteAllUpgrade() //업그레이드는 다 오픈시켜주고, 레벨을 최대로 만들어준다.
    {
        // Each stat gets the value the last step of buttonClick would write: Life 10, HP 30, Ball
        // Damage 100, Item Percent 35. A later coin click then finds every counter at its cap and
        // shows alreadyBuy.
        mEditor.putInt("Life", 10).commit();
        mEditor.putInt("Life Upgrade", 10).commit();
        mLifeUpgradeButton.setText(getString(R.string.lifeUpgradeButton) + "10 / 10");

        mEditor.putInt("HP", 30).commit();
        mEditor.putInt("HP Upgrade", 10).commit();
        mHpUpgradeButton.setText(getString(R.string.hpUpgradeButton) + "10 / 10");

        mEditor.putInt("Ball Damage", 100).commit();
        mEditor.putInt("Ball Damage Upgrade", 10).commit();
        mBallDamageUpgradeButton.setText(getString(R.string.ballDamageUpgradeButton) + "10 / 10");

        mEditor.putInt("Item Percent", 35).commit();
        mEditor.putInt("Item Percent Upgrade", 5).commit();
        mItemPercentUpgradeButton.setText(getString(R.string.itemPercentUpgradeButton) + "5 / 5");

        // Meteor and size-up get the owned value 1 and their fixed damage. Their buttons carry no
        // counter label, so no text is refreshed.
        mEditor.putInt("Meteor Damage", 30).commit();
        mEditor.putInt("Meteor Damage Upgrade", 1).commit();

        mEditor.putInt("Size Up Damage", 300).commit();
        mEditor.putInt("Size Up Damage Upgrade", 1).commit();

        mEditor.putInt("Arrow Damage", 100).commit();
        mEditor.putInt("Arrow Damage Upgrade", 5).commit();
        mArrowDamageUpgradeButton.setText(getString(R.string.arrowDamageUpgradeButton) + "5 / 5");

        mEditor.putInt("Arrow Fire Speed", 333).commit();
        mEditor.putInt("Arrow Fire Speed Upgrade", 5).commit();
        mArrowFireSpeedUpgradeButton.setText(getString(R.string.arrowFireSpeedUpgradeButton) + "5 / 5");

        // The skills are marked owned here regardless of the boss flags. The skill click handlers
        // still check the boss flag first, so those buttons stay silent until each boss is
        // cleared.
        mEditor.putBoolean("Skill 1 Upgrade", true).commit();
        mEditor.putInt("Skill 1 Damage", 300).commit();

        mEditor.putBoolean("Skill 2 Upgrade", true).commit();
        mEditor.putInt("Skill 2 Damage", 5000).commit();

        mEditor.putBoolean("Skill 3 Upgrade", true).commit();
        mEditor.putInt("Skill 3 Upgrade Damage", 130).commit();

        // This flag is what the all-upgrade button checks before offering the product again.
        mEditor.putBoolean("all_upgrade", true).commit();
    }

    private void payCompleteDoubleAdEffect()
    {
        // Only stores the flag. Within this class, it is read only by the buy button's ownership
        // check.
        mEditor.putBoolean("double_ad_effect", true).commit();
    }

    private void payCompleteFreeRevive()
    {
        // Only stores the flag that the free revive button checks before offering the product
        // again.
        mEditor.putBoolean("free_revive", true).commit();
    }

    private void payCompleteDoubleMP()
    {
        // Only stores the flag that the double MP button checks.
        mEditor.putBoolean("double_mp", true).commit();
    }

    /**
     * On this screen it takes effect the next time onCreate runs, because the ad is loaded only
     * there.
     */
    private void payCompleteRemoveAd()
    {
        mEditor.putBoolean("remove_ad", true).commit(); //구입 여부를 true 로 변경한다.
    }

    private void payCompleteAllPay()
    {
        // Sets its own flag first, then runs every other grant. The bundle therefore adds 10000
        // coins, maxes all upgrades and sets the four remaining flags, after which each of those
        // products shows alreadyBuy when pressed.
        mEditor.putBoolean("all_pay", true).commit();
        payCompleteTenThousandCoin(); //1만코인 지급
        payCompleteAllUpgrade(); //올업그레이드 지급
        payCompleteDoubleAdEffect(); //광고 보너스 2배 지급
        payCompleteFreeRevive(); //무료 부활 지급
        payCompleteDoubleMP(); //MP 2배 지급
        payCompleteRemoveAd(); //광고 제거 지급
    }

    /**
     * Shows the purchase dialog for the coin upgrade named by buttonName, using the price already
     * in mPrice. The title and message come from the name, unless the balance is short, in which
     * case the shortfall text replaces them. The confirm listener deducts coins and advances the
     * level read from preferences at the moment of the press.
     */
    public void buttonClick(final String buttonName)
    {
        String title = "";
        String message = "";
        // Each message string is formatted with mPrice. A name with no case leaves the title and
        // message empty.
        switch (buttonName) {
            case "Life Upgrade" :
                title = getString(R.string.LifeUpgradeTitle);
                message = getString(R.string.LifeUpgradeMessage, mPrice);
                break;
            case "HP Upgrade" :
                title = getString(R.string.HP_UpgradeTitle);
                message = getString(R.string.HP_UpgradeMessage, mPrice);
                break;
            case "Ball Damage Upgrade" :
                title = getString(R.string.BallDamageUpgradeTitle);
                message = getString(R.string.BallDamageUpgradeMessage, mPrice);
                break;
            case "Item Percent Upgrade" :
                title = getString(R.string.ItemPercentUpgradeTitle);
                message = getString(R.string.ItemPercentUpgradeMessage, mPrice);
                break;
            case "Meteor Damage Upgrade" :
                title = getString(R.string.MeteorDamageUpgradeTitle);
                message = getString(R.string.MeteorDamageUpgradeMessage, mPrice);
                break;
            case "Size Up Damage Upgrade" :
                title = getString(R.string.SizeUpDamageUpgradeTitle);
                message = getString(R.string.SizeUpDamageUpgradeMessage, mPrice);
                break;
            case "Arrow Damage Upgrade" :
                title = getString(R.string.ArrowDamageUpgradeTitle);
                message = getString(R.string.ArrowDamageUpgradeMessage, mPrice);
                break;
            case "Arrow Fire Speed Upgrade" :
                title = getString(R.string.ArrowFireSpeedUpgradeTitle);
                message = getString(R.string.ArrowFireSpeedUpgradeMessage, mPrice);
                break;
            case "Skill 1 Upgrade" :
                title = getString(R.string.Skill1_UpgradeTitle);
                message = getString(R.string.Skill1_UpgradeMessage, mPrice);
                break;
            case "Skill 2 Upgrade" :
                title = getString(R.string.Skill2_UpgradeTitle);
                message = getString(R.string.Skill2_UpgradeMessage, mPrice);
                break;
            case "Skill 3 Upgrade" :
                title = getString(R.string.Skill3_UpgradeTitle);
                message = getString(R.string.Skill3_UpgradeMessage, mPrice);
                break;
        }

        // Compares against the saved "Coin" value, while the button choice below uses mHaveCoin;
        // both match because every coin change in this class writes both. For example, a 700 price
        // with 500 coins shows the failure text formatted with 700 and 500.
        if (mPrice > mSP.getInt("Coin", 0)) {
            title = getString(R.string.BuyFailTitle);
            message = getString(R.string.BuyFailMessage, mPrice, mHaveCoin);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);

        // When the balance covers the price, Cancel sits in the positive slot and OK, which buys,
        // in the negative slot. Otherwise the dialog gets only an OK that closes it.
        if (mHaveCoin >= mPrice) {
            builder.setCancelable(true).setPositiveButton(getString(R.string.Cancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            }).setNegativeButton(R.string.OK, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Sound index 1 plays and the completion toast shows before any value is
                    // written.
                    mSound.pushSound(1, mSP.getBoolean("Sound Effect", true));
                    Toast.makeText(mContext, getString(R.string.BuyComplete), Toast.LENGTH_SHORT).show();
                    // Coins are taken before the level switch. For example, 1200 coins minus a 300
                    // price leaves 900, which is committed and then shown from preferences.
                    mHaveCoin = mHaveCoin - mPrice;
                    mEditor.putInt("Coin", mHaveCoin).commit();
                    mCoinShowTextView.setText(String.valueOf(mSP.getInt("Coin", 0)));
                    // The level read below is still the stored one, so each case writes the values
                    // for the next level and relabels the button to match.
                    switch (buttonName)
                    {
                        case "Life Upgrade" :
                            // Life equals the new level. From level 3 the purchase stores Life 4,
                            // level 4 and the label "4 / 10".
                            switch (mSP.getInt("Life Upgrade", 1))
                            {
                                case 1 :
                                    mEditor.putInt("Life", 2).commit();
                                    mEditor.putInt("Life Upgrade", 2).commit();
                                    mLifeUpgradeButton.setText(getString(R.string.lifeUpgradeButton) + "2 / 10");
                                    break;
                                case 2 :
                                    mEditor.putInt("Life", 3).commit();
                                    mEditor.putInt("Life Upgrade", 3).commit();
                                    mLifeUpgradeButton.setText(getString(R.string.lifeUpgradeButton) + "3 / 10");
                                    break;
                                case 3 :
                                    mEditor.putInt("Life", 4).commit();
                                    mEditor.putInt("Life Upgrade", 4).commit();
                                    mLifeUpgradeButton.setText(getString(R.string.lifeUpgradeButton) + "4 / 10");
                                    break;
                                case 4 :
                                    mEditor.putInt("Life", 5).commit();
                                    mEditor.putInt("Life Upgrade", 5).commit();
                                    mLifeUpgradeButton.setText(getString(R.string.lifeUpgradeButton) + "5 / 10");
                                    break;
                                case 5 :
                                    mEditor.putInt("Life", 6).commit();
                                    mEditor.putInt("Life Upgrade", 6).commit();
                                    mLifeUpgradeButton.setText(getString(R.string.lifeUpgradeButton) + "6 / 10");
                                    break;
                                case 6 :
                                    mEditor.putInt("Life", 7).commit();
                                    mEditor.putInt("Life Upgrade", 7).commit();
                                    mLifeUpgradeButton.setText(getString(R.string.lifeUpgradeButton) + "7 / 10");
                                    break;
                                case 7 :
                                    mEditor.putInt("Life", 8).commit();
                                    mEditor.putInt("Life Upgrade", 8).commit();
                                    mLifeUpgradeButton.setText(getString(R.string.lifeUpgradeButton) + "8 / 10");
                                    break;
                                case 8 :
                                    mEditor.putInt("Life", 9).commit();
                                    mEditor.putInt("Life Upgrade", 9).commit();
                                    mLifeUpgradeButton.setText(getString(R.string.lifeUpgradeButton) + "9 / 10");
                                    break;
                                case 9 :
                                    mEditor.putInt("Life", 10).commit();
                                    mEditor.putInt("Life Upgrade", 10).commit();
                                    mLifeUpgradeButton.setText(getString(R.string.lifeUpgradeButton) + "10 / 10");
                                    break;
                            }
                            break;
                        case "HP Upgrade" :
                            // HP is three times the new level. From level 4 the new level 5 stores
                            // HP 15; the last step reaches 30 at level 10.
                            switch (mSP.getInt("HP Upgrade", 1))
                            {
                                case 1 :
                                    mEditor.putInt("HP", 6).commit();
                                    mEditor.putInt("HP Upgrade", 2).commit();
                                    mHpUpgradeButton.setText(getString(R.string.hpUpgradeButton) + "2 / 10");
                                    break;
                                case 2 :
                                    mEditor.putInt("HP", 9).commit();
                                    mEditor.putInt("HP Upgrade", 3).commit();
                                    mHpUpgradeButton.setText(getString(R.string.hpUpgradeButton) + "3 / 10");
                                    break;
                                case 3 :
                                    mEditor.putInt("HP", 12).commit();
                                    mEditor.putInt("HP Upgrade", 4).commit();
                                    mHpUpgradeButton.setText(getString(R.string.hpUpgradeButton) + "4 / 10");
                                    break;
                                case 4 :
                                    mEditor.putInt("HP", 15).commit();
                                    mEditor.putInt("HP Upgrade", 5).commit();
                                    mHpUpgradeButton.setText(getString(R.string.hpUpgradeButton) + "5 / 10");
                                    break;
                                case 5 :
                                    mEditor.putInt("HP", 18).commit();
                                    mEditor.putInt("HP Upgrade", 6).commit();
                                    mHpUpgradeButton.setText(getString(R.string.hpUpgradeButton) + "6 / 10");
                                    break;
                                case 6 :
                                    mEditor.putInt("HP", 21).commit();
                                    mEditor.putInt("HP Upgrade", 7).commit();
                                    mHpUpgradeButton.setText(getString(R.string.hpUpgradeButton) + "7 / 10");
                                    break;
                                case 7 :
                                    mEditor.putInt("HP", 24).commit();
                                    mEditor.putInt("HP Upgrade", 8).commit();
                                    mHpUpgradeButton.setText(getString(R.string.hpUpgradeButton) + "8 / 10");
                                    break;
                                case 8 :
                                    mEditor.putInt("HP", 27).commit();
                                    mEditor.putInt("HP Upgrade", 9).commit();
                                    mHpUpgradeButton.setText(getString(R.string.hpUpgradeButton) + "9 / 10");
                                    break;
                                case 9 :
                                    mEditor.putInt("HP", 30).commit();
                                    mEditor.putInt("HP Upgrade", 10).commit();
                                    mHpUpgradeButton.setText(getString(R.string.hpUpgradeButton) + "10 / 10");
                                    break;
                            }
                            break;
                        case "Ball Damage Upgrade" :
                            // Ball damage is ten times the new level. Going from 1 to 2 stores 20,
                            // and going from 9 to 10 stores 100.
                            switch (mSP.getInt("Ball Damage Upgrade", 1))
                            {
                                case 1 :
                                    mEditor.putInt("Ball Damage", 20).commit();
                                    mEditor.putInt("Ball Damage Upgrade", 2).commit();
                                    mBallDamageUpgradeButton.setText(getString(R.string.ballDamageUpgradeButton) + "2 / 10");
                                    break;
                                case 2 :
                                    mEditor.putInt("Ball Damage", 30).commit();
                                    mEditor.putInt("Ball Damage Upgrade", 3).commit();
                                    mBallDamageUpgradeButton.setText(getString(R.string.ballDamageUpgradeButton) + "3 / 10");
                                    break;
                                case 3 :
                                    mEditor.putInt("Ball Damage", 40).commit();
                                    mEditor.putInt("Ball Damage Upgrade", 4).commit();
                                    mBallDamageUpgradeButton.setText(getString(R.string.ballDamageUpgradeButton) + "4 / 10");
                                    break;
                                case 4 :
                                    mEditor.putInt("Ball Damage", 50).commit();
                                    mEditor.putInt("Ball Damage Upgrade", 5).commit();
                                    mBallDamageUpgradeButton.setText(getString(R.string.ballDamageUpgradeButton) + "5 / 10");
                                    break;
                                case 5 :
                                    mEditor.putInt("Ball Damage", 60).commit();
                                    mEditor.putInt("Ball Damage Upgrade", 6).commit();
                                    mBallDamageUpgradeButton.setText(getString(R.string.ballDamageUpgradeButton) + "6 / 10");
                                    break;
                                case 6 :
                                    mEditor.putInt("Ball Damage", 70).commit();
                                    mEditor.putInt("Ball Damage Upgrade", 7).commit();
                                    mBallDamageUpgradeButton.setText(getString(R.string.ballDamageUpgradeButton) + "7 / 10");
                                    break;
                                case 7 :
                                    mEditor.putInt("Ball Damage", 80).commit();
                                    mEditor.putInt("Ball Damage Upgrade", 8).commit();
                                    mBallDamageUpgradeButton.setText(getString(R.string.ballDamageUpgradeButton) + "8 / 10");
                                    break;
                                case 8 :
                                    mEditor.putInt("Ball Damage", 90).commit();
                                    mEditor.putInt("Ball Damage Upgrade", 9).commit();
                                    mBallDamageUpgradeButton.setText(getString(R.string.ballDamageUpgradeButton) + "9 / 10");
                                    break;
                                case 9 :
                                    mEditor.putInt("Ball Damage", 100).commit();
                                    mEditor.putInt("Ball Damage Upgrade", 10).commit();
                                    mBallDamageUpgradeButton.setText(getString(R.string.ballDamageUpgradeButton) + "10 / 10");
                                    break;
                            }
                            break;
                        case "Item Percent Upgrade" :
                            // The stored value falls by 7 per step, 70 minus 7 times the new
                            // level: 63 at level 1 down to 35 at level 5.
                            switch (mSP.getInt("Item Percent Upgrade", 0))
                            {
                                case 0 :
                                    mEditor.putInt("Item Percent", 63).commit();
                                    mEditor.putInt("Item Percent Upgrade", 1).commit();
                                    mItemPercentUpgradeButton.setText(getString(R.string.itemPercentUpgradeButton) + "1 / 5");
                                    break;
                                case 1 :
                                    mEditor.putInt("Item Percent", 56).commit();
                                    mEditor.putInt("Item Percent Upgrade", 2).commit();
                                    mItemPercentUpgradeButton.setText(getString(R.string.itemPercentUpgradeButton) + "2 / 5");
                                    break;
                                case 2 :
                                    mEditor.putInt("Item Percent", 49).commit();
                                    mEditor.putInt("Item Percent Upgrade", 3).commit();
                                    mItemPercentUpgradeButton.setText(getString(R.string.itemPercentUpgradeButton) + "3 / 5");
                                    break;
                                case 3 :
                                    mEditor.putInt("Item Percent", 42).commit();
                                    mEditor.putInt("Item Percent Upgrade", 4).commit();
                                    mItemPercentUpgradeButton.setText(getString(R.string.itemPercentUpgradeButton) + "4 / 5");
                                    break;
                                case 4 :
                                    mEditor.putInt("Item Percent", 35).commit();
                                    mEditor.putInt("Item Percent Upgrade", 5).commit();
                                    mItemPercentUpgradeButton.setText(getString(R.string.itemPercentUpgradeButton) + "5 / 5");
                                    break;
                            }
                            break;
                        case "Meteor Damage Upgrade" :
                            // The fixed damage 30 and the owned value 1 are written only from the
                            // unowned state 0.
                            if (mSP.getInt("Meteor Damage Upgrade", 0) == 0) {
                                mEditor.putInt("Meteor Damage", 30).commit();
                                mEditor.putInt("Meteor Damage Upgrade", 1).commit();
                            }
                            break;
                        case "Size Up Damage Upgrade" :
                            // Size-up writes damage 300 and owned value 1, again only from state
                            // 0.
                            if (mSP.getInt("Size Up Damage Upgrade", 0) == 0) {
                                mEditor.putInt("Size Up Damage", 300).commit();
                                mEditor.putInt("Size Up Damage Upgrade", 1).commit();
                            }
                            break;
                        case "Arrow Damage Upgrade" :
                            // Arrow damage is 50 plus 10 times the new level: 60 at level 1 up to
                            // 100 at level 5.
                            switch (mSP.getInt("Arrow Damage Upgrade", 0))
                            {
                                case 0 :
                                    mEditor.putInt("Arrow Damage", 60).commit();
                                    mEditor.putInt("Arrow Damage Upgrade", 1).commit();
                                    mArrowDamageUpgradeButton.setText(getString(R.string.arrowDamageUpgradeButton) + "1 / 5");
                                    break;
                                case 1 :
                                    mEditor.putInt("Arrow Damage", 70).commit();
                                    mEditor.putInt("Arrow Damage Upgrade", 2).commit();
                                    mArrowDamageUpgradeButton.setText(getString(R.string.arrowDamageUpgradeButton) + "2 / 5");
                                    break;
                                case 2 :
                                    mEditor.putInt("Arrow Damage", 80).commit();
                                    mEditor.putInt("Arrow Damage Upgrade", 3).commit();
                                    mArrowDamageUpgradeButton.setText(getString(R.string.arrowDamageUpgradeButton) + "3 / 5");
                                    break;
                                case 3 :
                                    mEditor.putInt("Arrow Damage", 90).commit();
                                    mEditor.putInt("Arrow Damage Upgrade", 4).commit();
                                    mArrowDamageUpgradeButton.setText(getString(R.string.arrowDamageUpgradeButton) + "4 / 5");
                                    break;
                                case 4 :
                                    mEditor.putInt("Arrow Damage", 100).commit();
                                    mEditor.putInt("Arrow Damage Upgrade", 5).commit();
                                    mArrowDamageUpgradeButton.setText(getString(R.string.arrowDamageUpgradeButton) + "5 / 5");
                                    break;
                            }
                            break;
                        case "Arrow Fire Speed Upgrade" :
                            // The stored value drops by 200 per step, from 1200 at level 1 to 600
                            // at level 4. The last step sets 333, the same value
                            // payCompleteAllUpgrade writes.
                            switch (mSP.getInt("Arrow Fire Speed Upgrade", 0))
                            {
                                case 0 :
                                    mEditor.putInt("Arrow Fire Speed", 1200).commit();
                                    mEditor.putInt("Arrow Fire Speed Upgrade", 1).commit();
                                    mArrowFireSpeedUpgradeButton.setText(getString(R.string.arrowFireSpeedUpgradeButton) + "1 / 5");
                                    break;
                                case 1 :
                                    mEditor.putInt("Arrow Fire Speed", 1000).commit();
                                    mEditor.putInt("Arrow Fire Speed Upgrade", 2).commit();
                                    mArrowFireSpeedUpgradeButton.setText(getString(R.string.arrowFireSpeedUpgradeButton) + "2 / 5");
                                    break;
                                case 2 :
                                    mEditor.putInt("Arrow Fire Speed", 800).commit();
                                    mEditor.putInt("Arrow Fire Speed Upgrade", 3).commit();
                                    mArrowFireSpeedUpgradeButton.setText(getString(R.string.arrowFireSpeedUpgradeButton) + "3 / 5");
                                    break;
                                case 3 :
                                    mEditor.putInt("Arrow Fire Speed", 600).commit();
                                    mEditor.putInt("Arrow Fire Speed Upgrade", 4).commit();
                                    mArrowFireSpeedUpgradeButton.setText(getString(R.string.arrowFireSpeedUpgradeButton) + "4 / 5");
                                    break;
                                case 4 :
                                    mEditor.putInt("Arrow Fire Speed", 333).commit();
                                    mEditor.putInt("Arrow Fire Speed Upgrade", 5).commit();
                                    mArrowFireSpeedUpgradeButton.setText(getString(R.string.arrowFireSpeedUpgradeButton) + "5 / 5");
                                    break;
                            }
                            break;
                        // A skill purchase writes a boolean owned flag plus a fixed damage value.
                        // Skill 3 stores its value under "Skill 3 Upgrade Damage" rather than
                        // "Skill 3 Damage".
                        case "Skill 1 Upgrade" :
                            mEditor.putBoolean("Skill 1 Upgrade", true).commit();
                            mEditor.putInt("Skill 1 Damage", 300).commit();
                            break;
                        case "Skill 2 Upgrade" :
                            mEditor.putBoolean("Skill 2 Upgrade", true).commit();
                            mEditor.putInt("Skill 2 Damage", 5000).commit();
                            break;
                        case "Skill 3 Upgrade" :
                            mEditor.putBoolean("Skill 3 Upgrade", true).commit();
                            mEditor.putInt("Skill 3 Upgrade Damage", 130).commit();
                            break;
                    }
                }
            });
        } else {
            // When the balance is short, the dialog has only this dismiss button and no path that
            // deducts coins or changes a level.
            builder.setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            });
        }

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false); //다른 곳을 누르면 dialog 없어지지 않도록 하기
        alertDialog.show();
    }

    /**
     * Shows the fixed already-owned dialog with one OK that closes it. Both capped coin upgrades
     * and owned paid products use it.
     */
    public void alreadyBuy()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AlreadyBuyTitle);
        builder.setMessage(R.string.AlreadyBuyMessage);
        builder.setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Explains a paid product before buying. payID picks the dialog text, and the only button
     * starts the billing flow with skuDetails. The caller must set mPayID to the same id first,
     * since the later grant reads mPayID, not this parameter.
     */
    public void payExplain(final String payID, final SkuDetails skuDetails)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // An id with no case gives a dialog with no title or message whose OK still starts
        // billing.
        switch (payID) {
            case "all_upgrade" : //상세 설명을 보여 주는 dialog 를 띄우고, 예로 누르면 해당 인앱상품 결제 함수를 호출
                builder.setTitle(R.string.payAllUpgradeExplainTitle);
                builder.setMessage(R.string.payAllUpgradeExplainMessage);
                break;
            case "double_ad_effect" :
                builder.setTitle(R.string.payDoubleAdEffectExplainTitle);
                builder.setMessage(R.string.payDoubleAdEffectExplainMessage);
                break;
            case "free_revive" :
                builder.setTitle(R.string.payFreeReviveExplainTitle);
                builder.setMessage(R.string.payFreeReviveExplainMessage);
                break;
            case "double_mp" :
                builder.setTitle(R.string.payDoubleMP_ExplainTitle);
                builder.setMessage(R.string.payDoubleMP_ExplainMessage);
                break;
            case "remove_ad" :
                builder.setTitle(R.string.payRemoveAdExplainTitle);
                builder.setMessage(R.string.payRemoveAdExplainMessage);
                break;
            case "all_pay" :
                builder.setTitle(R.string.payAllPayExplainTitle);
                builder.setMessage(R.string.payAllPayExplainMessage);
                break;
        }

        builder.setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The flow starts before the dialog is dismissed. The result still comes through
                // onPurchasesUpdated after the dialog is gone.
                payProgress(skuDetails);
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false); //다른 곳을 누르면 dialog 없어지지 않도록 하기
        alertDialog.show();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Passing 0 for both animations removes the transition when leaving the shop.
        overridePendingTransition(0, 0);
    }
}
