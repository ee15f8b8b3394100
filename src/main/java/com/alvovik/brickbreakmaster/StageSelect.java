/*
 * Builds the difficulty selection screen. onCreate reads the "Data" preferences, loads a banner ad
 * unless "remove_ad" is set, and wires one button per difficulty plus two chapter arrows. Each
 * difficulty after easy is unlocked by the boss 3 clear flag of the difficulty before it. That
 * flag is read twice: once at setup to choose the button's size and image, and again inside its
 * click handler, so a locked button shows the lock image and ignores taps. An unlocked tap plays a
 * sound and opens the next screen with no transition animation; the chapter arrows only open a
 * notice dialog.
 */
package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StageSelect extends AppCompatActivity
{
    /**
     * Kept so notYetUpdateDialog can build its AlertDialog from inside anonymous click listeners,
     * where this would refer to the listener rather than the activity.
     */
    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Sound mSound;
    /**
     * Assigned only when ads are shown, so it stays null when "remove_ad" is true.
     */
    private AdView mAdView;

    @Override
    public void onCreate(Bundle saveInstance)
    {
        super.onCreate(saveInstance);

        setContentView(R.layout.stage_select);

        setVolumeControlStream(AudioManager.STREAM_MUSIC); //볼륨 조절 키로 소리 조절

        //초기화
        mContext = this;
        // One Sound instance shared by every click handler below.
        mSound = new Sound(this);

        //저장 데이터 초기화
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        //배너 광고, 광고제거 결제를 안했을시 뜸.
        boolean removeAd = mSP.getBoolean("remove_ad", false);
        // The flag defaults to false, so a fresh install with no saved data shows the banner.
        if(!removeAd)
        {
            mAdView = (AdView)findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        //쉬움 난이도 버튼
        Button easyStage = (Button) findViewById(R.id.easyStage_SelectButton);
        easyStage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Passes the saved "Sound Effect" flag, which reads as true when it was never
                // stored, together with index 0.
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                Intent intent =  new Intent(StageSelect.this, EasyStageSelect.class);
                startActivity(intent);

                //다른 페이지로 넘어가고 현재 페이지를 지울 때 애니메이션 없애기.
                overridePendingTransition(0,0);
            }
        });

        //보통 난이도 버튼
        Button normalStage = (Button) findViewById(R.id.normalStage_SelectButton);
        // The handler checks the unlock flag again at tap time instead of relying on the
        // background chosen below, so a tap on a locked button does nothing: no sound and no
        // navigation.
        normalStage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //쉬움난이도 보스 3스테이지를 클리어했으면 발동
                if(mSP.getBoolean("Easy Boss 3 Clear", false))
                {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                    Intent intent = new Intent(StageSelect.this, NormalStageSelect.class);
                    startActivity(intent);

                    //다른 페이지로 넘어가고 현재 페이지를 지울 때 애니메이션 없애기.
                    overridePendingTransition(0,0);
                }
            }
        });

        //쉬움난이도 보스 3스테이지를 클리어 했다면 보통난이도 버튼으로 변경 아니라면 판넬로 설정
        if(mSP.getBoolean("Easy Boss 3 Clear", false))
        {
            // applyDimension converts dp to pixels for this screen; for example, 250 dp at density
            // 2.0 becomes 500 px, and the int cast truncates any fraction. Size changes only when
            // the button is unlocked, so a locked button keeps its layout size with the lock
            // image.
            normalStage.getLayoutParams().width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
            normalStage.getLayoutParams().height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            // Needed because editing the existing LayoutParams fields in place does not start a
            // new measure pass on its own.
            normalStage.requestLayout();
            normalStage.setBackgroundResource(R.drawable.normal_button_image);
        }
        else
        {
            normalStage.setBackgroundResource(R.drawable.lock);
        }

        //어려움 난이도 버튼
        Button hardStage = (Button) findViewById(R.id.hardStage_SelectButton);
        hardStage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //보통난이도 보스 3스테이지를 클리어 했다면 발동
                if(mSP.getBoolean("Normal Boss 3 Clear", false))
                {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                    Intent intent = new Intent(StageSelect.this, HardStageSelect.class);
                    startActivity(intent);

                    //다른 페이지로 넘어가고 현재 페이지를 지울 때 애니메이션 없애기.
                    overridePendingTransition(0,0);
                }
            }
        });

        //보통난이도 보스 3스테이지를 클리어 했다면 어려움난이도 버튼으로 변경 아니라면 판넬로 설정
        if(mSP.getBoolean("Normal Boss 3 Clear", false))
        {
            // The hard button is 180 by 60 dp, narrower than the normal button's 250 by 60.
            hardStage.getLayoutParams().width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
            hardStage.getLayoutParams().height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            hardStage.requestLayout();
            hardStage.setBackgroundResource(R.drawable.hard_button_image);
        }
        else
        {
            hardStage.setBackgroundResource(R.drawable.lock);
        }

        //지옥 난이도 버튼
        Button hellStage = (Button) findViewById(R.id.hellStage_SelectButton);
        hellStage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //어려움난이도 보스 3스테이지를 클리어 했다면 발동
                if(mSP.getBoolean("Hard Boss 3 Clear", false))
                {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                    Intent intent = new Intent(StageSelect.this, HellStageSelect.class);
                    startActivity(intent);

                    //다른 페이지로 넘어가고 현재 페이지를 지울 때 애니메이션 없애기.
                    overridePendingTransition(0,0);
                }
            }
        });

        //어려움난이도 보스 3스테이지를 클리어 했다면 지옥난이도 버튼으로 변경 아니라면 판넬로 설정
        if(mSP.getBoolean("Hard Boss 3 Clear", false))
        {
            // The hell button uses its own 200 by 74 dp size.
            hellStage.getLayoutParams().width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
            hellStage.getLayoutParams().height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74, getResources().getDisplayMetrics());
            hellStage.requestLayout();
            hellStage.setBackgroundResource(R.drawable.hell_button_image);
        }
        else
        {
            hellStage.setBackgroundResource(R.drawable.lock);
        }

        //전 챕터로 이동
        Button previousChapter = (Button) findViewById(R.id.previousChapterButton1);
        previousChapter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Both chapter arrows unlock on "Hell Stage 3 Clear", a different key pattern from
                // the "Boss 3 Clear" keys above, so this string must match the key that is saved
                // when that stage is cleared.
                if(mSP.getBoolean("Hell Stage 3 Clear", false))
                {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                    // Both arrows show the same notice and neither starts an activity.
                    notYetUpdateDialog();
                }

            }
        });

        //전 챕터로 갈 수 있다면 버튼 가능 아니라면 판넬
        if(mSP.getBoolean("Hell Stage 3 Clear", false))
        {
            previousChapter.setBackgroundResource(R.drawable.joystick_left);
        }
        else
        {
            previousChapter.setBackgroundResource(R.drawable.lock);
        }

        //다음 챕터로 이동
        Button nextChapter = (Button) findViewById(R.id.nextChapterButton1);
        nextChapter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(mSP.getBoolean("Hell Stage 3 Clear", false))
                {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                    notYetUpdateDialog();
                }
            }
        });

        //다음 챕터로 갈 수 있다면 버튼 가능, 아니라면 판넬
        if(mSP.getBoolean("Hell Stage 3 Clear", false))
        {
            nextChapter.setBackgroundResource(R.drawable.joystick_right);
        }
        else
        {
            nextChapter.setBackgroundResource(R.drawable.lock);
        }
    }

    //아직 업데이트 되지 않은 스테이지 안내 팝업 창
    public void notYetUpdateDialog()
    {
        // Built from the stored activity context, because a dialog needs an activity window to
        // attach to.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.NotYetUpdatedTitle));
        builder.setMessage(getString(R.string.NotYetUpdatedMessage));

        // Cancelable, so the back key also closes it; the OK button only cancels the dialog and
        // has no other effect.
        builder.setCancelable(true)
                .setNegativeButton(getString(R.string.OK),new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public void onBackPressed()
    {
        // Finishes through the default back handling first, then turns off the exit animation so
        // leaving is as instant as the transitions used when entering.
        super.onBackPressed();

        //백키를 눌렀을 때 애니메이션 설정
        overridePendingTransition(0,0);
    }
}
