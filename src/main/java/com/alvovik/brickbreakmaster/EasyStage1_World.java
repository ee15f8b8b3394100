/*
 * Runs a world map screen. A SurfaceView render thread scrolls a background bitmap and draws a pad
 * marker that travels between six world icon views laid over the surface. Four direction buttons
 * choose the next icon, and a start button opens EasyStage1_Select. onCreate reads the screen size
 * and sound settings from the "Data" preferences, builds the bitmaps, wires the buttons and
 * checkboxes, then swaps the content to a WorldView and starts its thread. The UI thread and the
 * render thread share plain fields: a button writes mDirection and clears mMovingSwitch, and each
 * frame then moves mX and mY toward the chosen icon until arrival updates mStageNumber and
 * re-enables the buttons.
 */
package com.alvovik.brickbreakmaster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Activity that keeps all map state in fields, so the button listeners, the lifecycle callbacks
 * and the inner WorldView loop can read and write the same values.
 */
public class EasyStage1_World extends AppCompatActivity {
    private Context mContext;
    private SharedPreferences mSP;
    /**
     * Editor taken from mSP once; the two checkbox listeners commit through it.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Screen size read from preferences in onCreate, defaulting to 0; it sizes both the pad and
     * the background bitmap.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    private boolean mSoundEffect;
    private boolean mMusic;
    private Sound mSound;
    private MediaPlayer mBGM;

    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    private WorldView mWorldView;
    private Paint mPaint;
    /**
     * One fortieth of the shorter screen side. It is used twice: the pad bitmap is 4 * mRadius
     * square, and the pad steps mRadius pixels per frame along each axis while moving.
     */
    private float mRadius;
    /**
     * Centre of the pad on the surface; it stays 0 until the intro ends and places it on world 1.
     */
    private float mX;
    private float mY;
    /**
     * Half the pad bitmap size, subtracted when drawing so the bitmap is centred on (mX, mY)
     * rather than hanging from its top-left corner.
     */
    private float mPadAdjustLocationX;
    private float mPadAdjustLocationY;

    private Bitmap mBackground;
    /**
     * Top edge of the first background copy; it starts at 0 and falls 3 pixels per frame, and
     * mBackgroundScroll2 is the top of the copy drawn just below it.
     */
    private float mBackgroundScroll1;
    private float mBackgroundScroll2;

    private boolean mFirstRunSwitch = true;
    /**
     * Volatile because onPause and threadStart write it on the UI thread while the render loop
     * reads it each frame.
     */
    private volatile boolean mIsRunnable;
    /**
     * The render thread most recently started. Any older loop stops at its next check.
     */
    private volatile Thread mRenderThread;

    private Bitmap mPadImage;
    private RelativeLayout mScreen;
    private RelativeLayout mScreen2;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    /**
     * Status bar height in pixels, left at 0 when the system resource is not found; subtracted
     * from the on-screen positions of worlds 4 and 5.
     */
    private int mStatueBarHeight;
    private ImageView mWorld1;
    private ImageView mWorld2;
    private ImageView mWorld3;
    private ImageView mWorld4;
    private ImageView mWorld5;
    private ImageView mWorldBoss;
    /**
     * Centres of the six world icons, measured when the intro fade runs out; these are the targets
     * the pad walks toward and must exactly reach.
     */
    private float mWorld1_AdjustLocationX;
    private float mWorld1_AdjustLocationY;
    private float mWorld2_AdjustLocationX;
    private float mWorld2_AdjustLocationY;
    private float mWorld3_AdjustLocationX;
    private float mWorld3_AdjustLocationY;
    private float mWorld4_AdjustLocationX;
    private float mWorld4_AdjustLocationY;
    private float mWorld5_AdjustLocationX;
    private float mWorld5_AdjustLocationY;
    private float mWorldBoss_AdjustLocationX;
    private float mWorldBoss_AdjustLocationY;
    /**
     * Alpha of the intro overlay; it drops by 0.01 per frame from 1.0 and is set to exactly 0 when
     * the intro ends, which is the value onResume tests before restarting music.
     */
    private float mSetAlpha = 1.0f;
    /**
     * True while the intro runs; every direction button ignores presses and the pad is not drawn
     * until it turns false.
     */
    private boolean mSetAlphaSwitch = true;
    /**
     * Makes the intro end on the second posted end-of-intro runnable: the first one only clears
     * this flag.
     */
    private boolean mSetAlphaSwitch2 = true;
    private int mStageNumber = 1;
    // 1 = World 1 / 2 = World 2 / 3 = World 3 / 4 = World 4 / 5 = World 5 / 6 = BOSS
    private boolean mMovingSwitch = true;
    // true = When not moving / false = When Moving
    private int mDirection;
    // 0 = Don't move / 1 = Moving Up / 2 = Moving Down / 3 = Moving Left / 4 = Moving Right
    private boolean mBGM_Switch = true;

    private Button mMovingUp;
    private Button mMovingDown;
    private Button mMovingLeft;
    private Button mMovingRight;

    private Button mStartButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_stage1_world); // 레이아웃 설정

        mContext = this; // Context 선언

        // 셰어드프리퍼런스 데이터 저장 선언
        mSP = getSharedPreferences("Data", Activity.MODE_PRIVATE);
        mEditor = mSP.edit();

        // 화면 크기 데이터 불러오기
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        // 음악과 사운드이펙트 유무 데이터 불러오기
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        // 화면 길이에 따른 패들이미지 사이즈 설정 및 패들 이미지 설정
        mRadius = mScreenWidth < mScreenHeight ? (mScreenWidth / 40) : (mScreenHeight / 40);
        mPadImage = BitmapFactory.decodeResource(getResources(), R.drawable.world_pad);
        mPadImage = Bitmap.createScaledBitmap(mPadImage, (int) mRadius * 4, (int) mRadius * 4, true);
        mPadAdjustLocationX = ((mRadius * 4) / 2); // 패들을 중앙에 위치시키기 위한 초기 생성 좌표값
        mPadAdjustLocationY = ((mRadius * 4) / 2); // 패들을 중앙에 위치시키기 위한 초기 생성 좌표값

        // 배경 이미지 설정
        mBackground = BitmapFactory.decodeResource(getResources(), R.drawable.easy_boss1_screen);
        // The background is stretched to the exact screen size, so its height equals mScreenHeight
        // in the scrolling math below.
        mBackground = Bitmap.createScaledBitmap(mBackground, mScreenWidth, mScreenHeight, true);

        // 미디어 볼륨 조절 설정
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The WorldView constructor later assigns a new Sound to mSound, so the listeners end up
        // using that instance.
        mSound = new Sound(this); // 사운드 클래스 생성자 설정

        // Activity에서 플레이할 레이아웃 설정 (색안경 용도, 배경 이미지, 월드 이미지 버튼 등)
        mScreen = findViewById(R.id.easyStage_WorldScreen); // 색안경 용도
        mScreen2 = findViewById(R.id.easyStage_WorldScreen2); // Intro에서 페이드아웃할 용도
        mWorld1 = findViewById(R.id.easyStage_World1);
        mWorld2 = findViewById(R.id.easyStage_World2);
        mWorld3 = findViewById(R.id.easyStage_World3);
        mWorld4 = findViewById(R.id.easyStage_World4);
        mWorld5 = findViewById(R.id.easyStage_World5);
        mWorldBoss = findViewById(R.id.easyStage_WorldBoss);

        // 상단 버튼 클릭 이벤트 생성
        mMovingUp = findViewById(R.id.easyStage_MovingUp);
        // Up only works from stage 3 (toward world 4) and stage 5 (toward the boss). Resetting
        // every icon to full alpha shows again the icon the pad is leaving, since arrival hides
        // the reached one. Clearing mMovingSwitch blocks further presses until the render loop
        // reports arrival. Any new stage and direction pair here needs a matching case in the
        // loop, or the pad never arrives and the buttons stay locked.
        mMovingUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 초기 Intro이벤트가 끝났거나, 탭을 누를 수 있는 상태일시에만 동작하도록 설정
                if (!mSetAlphaSwitch) {
                    if (mMovingSwitch) {
                        if (mStageNumber == 3 || mStageNumber == 5) {
                            mWorldView.setViewAlpha(mWorld1, 1.0f);
                            mWorldView.setViewAlpha(mWorld2, 1.0f);
                            mWorldView.setViewAlpha(mWorld3, 1.0f);
                            mWorldView.setViewAlpha(mWorld4, 1.0f);
                            mWorldView.setViewAlpha(mWorld5, 1.0f);
                            mWorldView.setViewAlpha(mWorldBoss, 1.0f);
                            mSound.worldMoveSound(mSoundEffect);
                            mMovingSwitch = false;
                            mDirection = 1;
                        }
                    }
                }
            }
        });

        // 하단 버튼 클릭 이벤트 생성
        mMovingDown = findViewById(R.id.easyStage_MovingDown);
        // Down only works from stage 4 (back to world 3) and stage 6 (back to world 5). The rest
        // follows the same pattern as the up button.
        mMovingDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 초기 Intro이벤트가 끝났거나, 탭을 누를 수 있는 상태일시에만 동작하도록 설정
                if (!mSetAlphaSwitch) {
                    if (mMovingSwitch) {
                        if (mStageNumber == 4 || mStageNumber == 6) {
                            mWorldView.setViewAlpha(mWorld1, 1.0f);
                            mWorldView.setViewAlpha(mWorld2, 1.0f);
                            mWorldView.setViewAlpha(mWorld3, 1.0f);
                            mWorldView.setViewAlpha(mWorld4, 1.0f);
                            mWorldView.setViewAlpha(mWorld5, 1.0f);
                            mWorldView.setViewAlpha(mWorldBoss, 1.0f);
                            mSound.worldMoveSound(mSoundEffect);
                            mMovingSwitch = false;
                            mDirection = 2;
                        }
                    }
                }

            }
        });

        // 좌측 버튼 클릭 이벤트 생성
        mMovingLeft = findViewById(R.id.easyStage_MovingLeft);
        // Left only works from stage 1 (to world 2), stage 2 (to world 3) and stage 5 (back to
        // world 4).
        mMovingLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 초기 Intro이벤트가 끝났거나, 탭을 누를 수 있는 상태일시에만 동작하도록 설정
                if (!mSetAlphaSwitch) {
                    if (mMovingSwitch) {
                        if (mStageNumber == 1 || mStageNumber == 2 || mStageNumber == 5) {
                            mWorldView.setViewAlpha(mWorld1, 1.0f);
                            mWorldView.setViewAlpha(mWorld2, 1.0f);
                            mWorldView.setViewAlpha(mWorld3, 1.0f);
                            mWorldView.setViewAlpha(mWorld4, 1.0f);
                            mWorldView.setViewAlpha(mWorld5, 1.0f);
                            mWorldView.setViewAlpha(mWorldBoss, 1.0f);
                            mSound.worldMoveSound(mSoundEffect);
                            mMovingSwitch = false;
                            mDirection = 3;
                        }
                    }
                }

            }
        });

        // 우측 버튼 클릭 이벤트 생성
        mMovingRight = findViewById(R.id.easyStage_MovingRight);
        // Right only works from stage 2 (back to world 1), stage 3 (back to world 2) and stage 4
        // (to world 5).
        mMovingRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 초기 Intro이벤트가 끝났거나, 탭을 누를 수 있는 상태일시에만 동작하도록 설정
                if (!mSetAlphaSwitch) {
                    if (mMovingSwitch) {
                        if (mStageNumber == 2 || mStageNumber == 3 || mStageNumber == 4) {
                            mWorldView.setViewAlpha(mWorld1, 1.0f);
                            mWorldView.setViewAlpha(mWorld2, 1.0f);
                            mWorldView.setViewAlpha(mWorld3, 1.0f);
                            mWorldView.setViewAlpha(mWorld4, 1.0f);
                            mWorldView.setViewAlpha(mWorld5, 1.0f);
                            mWorldView.setViewAlpha(mWorldBoss, 1.0f);
                            mSound.worldMoveSound(mSoundEffect);
                            mMovingSwitch = false;
                            mDirection = 4;
                        }
                    }
                }
            }
        });

        // 스타트 버튼 설정
        mStartButton = findViewById(R.id.easyStage_Start);
        // Opens the stages of world 1
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the direction buttons, this one is not gated by the intro or by movement.
                // mStageNumber is not passed to the next screen.
                mSound.pushSound(0, mSoundEffect);
                startActivity(new Intent(EasyStage1_World.this, EasyStage1_Select.class));
                overridePendingTransition(0, 0);
            }
        });

        // 음악 ON/OFF 설정하고 세이프 프리퍼런스에 저장
        CheckBox musicBox = findViewById(R.id.easyStage_WorldMusic);
        // The saved state is set before the listener is attached, so this initial check neither
        // calls musicStart nor commits.
        musicBox.setChecked(mSP.getBoolean("Music", true));
        musicBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mMusic = isChecked;
                // mMusic must be assigned first, because musicStart checks it again before
                // playing.
                if (mMusic) {
                    musicStart();
                } else {
                    musicPause();
                }
                // commit writes synchronously, so another screen reading "Music" right after sees
                // the new value.
                mEditor.putBoolean("Music", isChecked).commit();
            }
        });

        // 사운드이펙트 ON/OFF 설정하고 세이프 프리퍼런스에 저장
        CheckBox soundEffectBox = findViewById(R.id.easyStage_WorldSoundEffect);
        soundEffectBox.setChecked(mSP.getBoolean("Sound Effect", true));
        soundEffectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSoundEffect = isChecked;
                // mSoundEffect is passed into each Sound call, so the change applies from the next
                // sound on.
                mEditor.putBoolean("Sound Effect", isChecked).commit();
            }
        });

        // 페인팅 설정
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(50.0f);
        mPaint.setTextAlign(Paint.Align.CENTER);

        // 스테이터스바의 높이 값 구하기
        // 테스크바의 id값을 가져와서 해당값이 id값이 자원을 가리킨다면
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId > 0) {
            mStatueBarHeight = getResources().getDimensionPixelSize(resourceId);
        } // 해당 id값이 가중키고 있는 값을 변수에 저장

        // The XML layout was set first only so findViewById could resolve the views. Now WorldView
        // becomes the content and mScreen is laid over it at full size through mParams. Building
        // WorldView also fills mSurfaceHolder and mBGM, which the thread and musicStart need.
        mWorldView = new WorldView(this); // WorldView 클래스 생성자 설정
        setContentView(mWorldView);
        addContentView(mScreen, mParams);

        // threadStart sets mIsRunnable to true before returning, so the onResume that follows
        // onCreate does not start a second loop.
        mWorldView.threadStart(); // 쓰레드 스타트
    }

    // 돌아가기 버튼 눌렀을시 동작
    @Override
    public void onBackPressed() {
        // Sound and music are released before leaving, so nothing keeps playing.
        soundRelease();
        musicStop();

        // Starts the stage select screen with the "Intro" extra set to false, in a fresh task that
        // replaces the current one.
        Intent intent=new Intent(this, EasyStageSelect.class);
        intent.putExtra("Intro",false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);

        // After starting the new screen, this activity is finished and its process is ended.
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid() );
    }

    // 화면이 바뀔시 동작
    @Override
    protected void onPause() {
        super.onPause();

        // Clearing mIsRunnable makes the loop break at its next check. The thread is not joined,
        // so a frame in progress can still finish after this returns.
        if (mWorldView != null) {
            mIsRunnable = false;
        }
        musicPause(); // 음악 일시정지
    }

    // 화면 재시작시 동작
    @Override
    protected void onResume() {
        super.onResume();

        // A new thread is started only when the old one was flagged as stopped. The new thread
        // replaces mRenderThread, so any older loop also stops.
        if (!mIsRunnable) {
            mWorldView.threadStart();
        }
        // mSetAlpha is exactly 0 only after the intro has ended. During the fade it is positive or
        // slightly negative, so music then waits for the render thread's first start.
        if (mSetAlpha == 0.0f) {
            musicStart();
        }
    }

    // 사운드 메소드를 해제하는 메소드
    public void soundRelease() {
        // mSound is null after this, so it belongs just before the screen is left.
        mSound.release();
        mSound = null;
    }

    // 음악 시작 메소드
    public void musicStart() {
        // Does nothing when there is no player, when music is switched off or when it is already
        // playing, so repeated calls do not restart the track.
        if (mBGM != null) {
            if (mMusic == true) {
                if (!mBGM.isPlaying()) {
                    mBGM.start();
                }
            }
        }
    }

    // 음악 일시정지 메소드
    public void musicPause() {
        // Pausing keeps the playback position, so a later musicStart resumes where it stopped.
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    // 음악 정지 메소드
    public void musicStop() {
        // Expects mBGM to be set; afterwards it is null, and musicStart and musicPause then do
        // nothing.
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    // WorldView 클래스
    class WorldView extends SurfaceView implements SurfaceHolder.Callback {
        public WorldView(Context context) {
            super(context);
            getHolder().addCallback(this);

            mSurfaceHolder = getHolder(); // Surface Holder 선언

            // Replaces the Sound made earlier in onCreate, so this is the instance the buttons and
            // soundRelease use.
            mSound = new Sound(getContext()); // 사운드 클래스를 선언

            // The looping player is created here but not started; the first render thread or
            // musicStart starts it.
            mBGM = MediaPlayer.create(getContext(), R.raw.bgm); // 음악을 선언
            mBGM.setLooping(true); // 음악을 루프 설정이 되게 함
        }

        // 쓰레드 시작 메소드
        public void threadStart() {
            // Each call builds a new loop. It waits one second before its first frame, then draws
            // about every 16 ms until it is stopped or replaced.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Only the first current, running loop starts the music, through musicStart so
                    // the music setting applies. Later starts are left to onResume and the checkbox.
                    if (mBGM_Switch && mIsRunnable && mRenderThread == Thread.currentThread()) {
                        musicStart();
                        mBGM_Switch = false;
                    }

                    while (true) { // 화면이 켜지는 동안 계속 동작
                        // Taken before the locked block, so the frame time includes both drawing
                        // and waiting for the lock.
                        long startTime = System.currentTimeMillis(); // 시작 시간 초기화

                        // Locking on the activity keeps an old loop that is finishing a frame and
                        // a newly started loop from drawing at the same time.
                        synchronized (EasyStage1_World.this) { // 한 쓰레드가 돌입하면 끝날 때까지 점유
                            // The loop also leaves when a newer threadStart call has replaced this
                            // thread in mRenderThread.
                            if (!mIsRunnable || mRenderThread != Thread.currentThread()) { // 쓰레드가 멈추면 루프 벗어남
                                break;
                            }

                            // lockCanvas returns null while the surface is not ready, which the
                            // else branch below handles.
                            mCanvas = mSurfaceHolder.lockCanvas(); // 캔버스 Lock
                            if (mCanvas != null) {
                                if (mSetAlphaSwitch) { // 최초 Intro 페이드아웃 동작
                                    mScreen2.setAlpha(mSetAlpha);
                                    // At 0.01 per frame the overlay needs about 100 frames,
                                    // roughly 1.6 seconds at the 16 ms pace.
                                    mSetAlpha -= 0.01;
                                    if (mSetAlpha <= 0) {
                                        // Each centre is position plus half size. An icon at x =
                                        // 200 with width 120 gives 200 + 60 = 260.
                                        mWorld1_AdjustLocationX = mWorld1.getX() + (mWorld1.getWidth() / 2);
                                        mWorld1_AdjustLocationY = mWorld1.getY() + (mWorld1.getHeight() / 2);
                                        mWorld2_AdjustLocationX = mWorld2.getX() + (mWorld2.getWidth() / 2);
                                        mWorld2_AdjustLocationY = mWorld2.getY() + (mWorld2.getHeight() / 2);
                                        mWorld3_AdjustLocationX = mWorld3.getX() + (mWorld3.getWidth() / 2);
                                        mWorld3_AdjustLocationY = mWorld3.getY() + (mWorld3.getHeight() / 2);

                                        // Worlds 4 and 5 are measured in screen coordinates and
                                        // then moved up by the status bar height. The other icons
                                        // use getX and getY, which are relative to their parent.
                                        int[] locationOnScreen = new int[2];
                                        mWorld4.getLocationOnScreen(locationOnScreen);
                                        mWorld4_AdjustLocationX = locationOnScreen[0] + (mWorld4.getWidth() / 2);
                                        mWorld4_AdjustLocationY = locationOnScreen[1] - mStatueBarHeight + (mWorld4.getHeight() / 2);

                                        mWorld5.getLocationOnScreen(locationOnScreen);
                                        mWorld5_AdjustLocationX = locationOnScreen[0] + (mWorld5.getWidth() / 2);
                                        mWorld5_AdjustLocationY = locationOnScreen[1] - mStatueBarHeight + (mWorld5.getHeight() / 2);

                                        mWorldBoss_AdjustLocationX = mWorldBoss.getX() + (mWorldBoss.getWidth() / 2);
                                        mWorldBoss_AdjustLocationY = mWorldBoss.getY() + (mWorldBoss.getHeight() / 2);

                                        // The pad starts on world 1, matching mStageNumber = 1.
                                        mX = mWorld1_AdjustLocationX; // 패들 닷 X좌표 위치를 시작지점으로 설정
                                        mY = mWorld1_AdjustLocationY; // 패들 닷 Y좌표 위치를 시작지점으로 설정

                                        mScreen2.setAlpha(1.0f);

                                        // This runnable is posted on every frame while mSetAlpha
                                        // stays at or below 0. Its first run only clears
                                        // mSetAlphaSwitch2, so the loop keeps re-measuring the
                                        // centres and re-posting. The second run sets mSetAlpha to
                                        // exactly 0, makes mScreen2 transparent and clears
                                        // mSetAlphaSwitch, which ends the intro. World 1 is hidden
                                        // because the pad now sits on it.
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                setViewAlpha(mWorld1, 0);
                                                if (mSetAlphaSwitch2) {
                                                    mSetAlphaSwitch2 = false;
                                                } else {
                                                    mSetAlpha = 0;
                                                    mScreen2.setAlpha(mSetAlpha);
                                                    mScreen2.setBackgroundColor(Color.TRANSPARENT);
                                                    mSetAlphaSwitch = false;
                                                }
                                            }
                                        });
                                    }
                                }

                                // Background Scrolling
                                if (mBackgroundScroll1 + mBackground.getHeight() > 0) {
                                    mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                                } // 첫번째 배경이 완전히 화면 밖으로 나가지 않았을 때 계속 첫번째 배경 그려주기
                                // The second copy is drawn at the mBackgroundScroll2 value from
                                // the previous frame, once the first copy's bottom edge is inside
                                // the canvas.
                                if (mBackgroundScroll1 + mBackground.getHeight() <= mCanvas.getHeight()) {
                                    mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                                } // 첫번째 배경의 끝이 화면 안에 들어오면 두번째 배경 그려주기
                                mBackgroundScroll1 -= 3; // 배경을 느리게 움직이게 설정
                                mBackgroundScroll2 = mBackgroundScroll1 + mBackground.getHeight();
                                // Example with a bitmap and canvas both 1920 high: the swap
                                // happens when mBackgroundScroll1 reaches -1920. Then
                                // mBackgroundScroll2 is 0, so mBackgroundScroll1 becomes 0 and
                                // mBackgroundScroll2 becomes -1920 + 1920 = 0, and the scroll
                                // starts over.
                                if (mBackgroundScroll2 + mBackground.getHeight() <= mCanvas.getHeight()) {
                                    float temp = mBackgroundScroll1;
                                    mBackgroundScroll1 = mBackgroundScroll2;
                                    mBackgroundScroll2 = temp + mBackground.getHeight();
                                } // 두번째 배경이 끝까지 도달하면, 첫번째 배경 자리로 돌아가도록 동작

                                if (!mSetAlphaSwitch) {
                                    // The pad is drawn only after the intro, centred by
                                    // subtracting half its size.
                                    mCanvas.drawBitmap(mPadImage, mX - mPadAdjustLocationX, mY - mPadAdjustLocationY, mPaint);
                                }

                                // State machine: the outer switch picks the current world and the
                                // inner one the direction a button chose. With mDirection at 0, or
                                // any pair without a case, the pad stays still.
                                switch (mStageNumber) {
                                    case 1:
                                        switch (mDirection) {
                                            case 3:
                                                // Each axis steps by mRadius and then snaps once
                                                // within mRadius of the target. With mRadius 27, mX
                                                // = 100 and a target of 150: 100 + 27 = 127, which
                                                // lies between 123 and 177, so mX snaps to 150. The
                                                // snap is what lets the exact equality test below
                                                // succeed; plain steps of 27 would overshoot around
                                                // the target forever.
                                                if (mX < mWorld2_AdjustLocationX) {
                                                    mX += mRadius;
                                                } else if (mX > mWorld2_AdjustLocationX) {
                                                    mX -= mRadius;
                                                }
                                                if (mX < mWorld2_AdjustLocationX + mRadius && mX > mWorld2_AdjustLocationX - mRadius) {
                                                    mX = mWorld2_AdjustLocationX;
                                                }

                                                if (mY < mWorld2_AdjustLocationY) {
                                                    mY += mRadius;
                                                } else if (mY > mWorld2_AdjustLocationY) {
                                                    mY -= mRadius;
                                                }
                                                if (mY < mWorld2_AdjustLocationY + mRadius && mY > mWorld2_AdjustLocationY - mRadius) {
                                                    mY = mWorld2_AdjustLocationY;
                                                }

                                                // On arrival the reached icon is hidden under the
                                                // pad, the buttons are unlocked, the new world
                                                // becomes current and the direction is cleared, so
                                                // this block runs once.
                                                if (mX == mWorld2_AdjustLocationX && mY == mWorld2_AdjustLocationY) {
                                                    setViewAlpha(mWorld2, 0);
                                                    mMovingSwitch = true;
                                                    mStageNumber = 2;
                                                    mDirection = 0;
                                                }
                                                break;
                                        }
                                        break;

                                    // From world 2 the right button leads back to world 1 and the
                                    // left button leads on to world 3; the step and snap work as
                                    // in stage 1.
                                    case 2:
                                        switch (mDirection) {
                                            case 4:
                                                if (mX < mWorld1_AdjustLocationX) {
                                                    mX += mRadius;
                                                } else if (mX > mWorld1_AdjustLocationX) {
                                                    mX -= mRadius;
                                                }
                                                if (mX < mWorld1_AdjustLocationX + mRadius && mX > mWorld1_AdjustLocationX - mRadius) {
                                                    mX = mWorld1_AdjustLocationX;
                                                }

                                                if (mY < mWorld1_AdjustLocationY) {
                                                    mY += mRadius;
                                                } else if (mY > mWorld1_AdjustLocationY) {
                                                    mY -= mRadius;
                                                }
                                                if (mY < mWorld1_AdjustLocationY + mRadius && mY > mWorld1_AdjustLocationY - mRadius) {
                                                    mY = mWorld1_AdjustLocationY;
                                                }

                                                if (mX == mWorld1_AdjustLocationX && mY == mWorld1_AdjustLocationY) {
                                                    setViewAlpha(mWorld1, 0);
                                                    mMovingSwitch = true;
                                                    mStageNumber = 1;
                                                    mDirection = 0;
                                                }
                                                break;
                                            case 3:
                                                if (mX < mWorld3_AdjustLocationX) {
                                                    mX += mRadius;
                                                } else if (mX > mWorld3_AdjustLocationX) {
                                                    mX -= mRadius;
                                                }
                                                if (mX < mWorld3_AdjustLocationX + mRadius && mX > mWorld3_AdjustLocationX - mRadius) {
                                                    mX = mWorld3_AdjustLocationX;
                                                }

                                                if (mY < mWorld3_AdjustLocationY) {
                                                    mY += mRadius;
                                                } else if (mY > mWorld3_AdjustLocationY) {
                                                    mY -= mRadius;
                                                }
                                                if (mY < mWorld3_AdjustLocationY + mRadius && mY > mWorld3_AdjustLocationY - mRadius) {
                                                    mY = mWorld3_AdjustLocationY;
                                                }

                                                if (mX == mWorld3_AdjustLocationX && mY == mWorld3_AdjustLocationY) {
                                                    setViewAlpha(mWorld3, 0);
                                                    mMovingSwitch = true;
                                                    mStageNumber = 3;
                                                    mDirection = 0;
                                                }
                                                break;
                                        }
                                        break;

                                    // From world 3 the up button leads to world 4 and the right
                                    // button leads back to world 2.
                                    case 3:
                                        switch (mDirection) {
                                            case 1:
                                                if (mX < mWorld4_AdjustLocationX) {
                                                    mX += mRadius;
                                                } else if (mX > mWorld4_AdjustLocationX) {
                                                    mX -= mRadius;
                                                }
                                                if (mX < mWorld4_AdjustLocationX + mRadius && mX > mWorld4_AdjustLocationX - mRadius) {
                                                    mX = mWorld4_AdjustLocationX;
                                                }

                                                if (mY < mWorld4_AdjustLocationY) {
                                                    mY += mRadius;
                                                } else if (mY > mWorld4_AdjustLocationY) {
                                                    mY -= mRadius;
                                                }
                                                if (mY < mWorld4_AdjustLocationY + mRadius && mY > mWorld4_AdjustLocationY - mRadius) {
                                                    mY = mWorld4_AdjustLocationY;
                                                }

                                                if (mX == mWorld4_AdjustLocationX && mY == mWorld4_AdjustLocationY) {
                                                    setViewAlpha(mWorld4, 0);
                                                    mMovingSwitch = true;
                                                    mStageNumber = 4;
                                                    mDirection = 0;
                                                }
                                                break;
                                            case 4:
                                                if (mX < mWorld2_AdjustLocationX) {
                                                    mX += mRadius;
                                                } else if (mX > mWorld2_AdjustLocationX) {
                                                    mX -= mRadius;
                                                }
                                                if (mX < mWorld2_AdjustLocationX + mRadius && mX > mWorld2_AdjustLocationX - mRadius) {
                                                    mX = mWorld2_AdjustLocationX;
                                                }

                                                if (mY < mWorld2_AdjustLocationY) {
                                                    mY += mRadius;
                                                } else if (mY > mWorld2_AdjustLocationY) {
                                                    mY -= mRadius;
                                                }
                                                if (mY < mWorld2_AdjustLocationY + mRadius && mY > mWorld2_AdjustLocationY - mRadius) {
                                                    mY = mWorld2_AdjustLocationY;
                                                }

                                                if (mX == mWorld2_AdjustLocationX && mY == mWorld2_AdjustLocationY) {
                                                    setViewAlpha(mWorld2, 0);
                                                    mMovingSwitch = true;
                                                    mStageNumber = 2;
                                                    mDirection = 0;
                                                }
                                                break;
                                        }
                                        break;

                                    // From world 4 the down button leads back to world 3 and the
                                    // right button leads to world 5.
                                    case 4:
                                        switch (mDirection) {
                                            case 2:
                                                if (mX < mWorld3_AdjustLocationX) {
                                                    mX += mRadius;
                                                } else if (mX > mWorld3_AdjustLocationX) {
                                                    mX -= mRadius;
                                                }
                                                if (mX < mWorld3_AdjustLocationX + mRadius && mX > mWorld3_AdjustLocationX - mRadius) {
                                                    mX = mWorld3_AdjustLocationX;
                                                }

                                                if (mY < mWorld3_AdjustLocationY) {
                                                    mY += mRadius;
                                                } else if (mY > mWorld3_AdjustLocationY) {
                                                    mY -= mRadius;
                                                }
                                                if (mY < mWorld3_AdjustLocationY + mRadius && mY > mWorld3_AdjustLocationY - mRadius) {
                                                    mY = mWorld3_AdjustLocationY;
                                                }

                                                if (mX == mWorld3_AdjustLocationX && mY == mWorld3_AdjustLocationY) {
                                                    setViewAlpha(mWorld3, 0);
                                                    mMovingSwitch = true;
                                                    mStageNumber = 3;
                                                    mDirection = 0;
                                                }
                                                break;
                                            case 4:
                                                if (mX < mWorld5_AdjustLocationX) {
                                                    mX += mRadius;
                                                } else if (mX > mWorld5_AdjustLocationX) {
                                                    mX -= mRadius;
                                                }
                                                if (mX < mWorld5_AdjustLocationX + mRadius && mX > mWorld5_AdjustLocationX - mRadius) {
                                                    mX = mWorld5_AdjustLocationX;
                                                }

                                                if (mY < mWorld5_AdjustLocationY) {
                                                    mY += mRadius;
                                                } else if (mY > mWorld5_AdjustLocationY) {
                                                    mY -= mRadius;
                                                }
                                                if (mY < mWorld5_AdjustLocationY + mRadius && mY > mWorld5_AdjustLocationY - mRadius) {
                                                    mY = mWorld5_AdjustLocationY;
                                                }

                                                if (mX == mWorld5_AdjustLocationX && mY == mWorld5_AdjustLocationY) {
                                                    setViewAlpha(mWorld5, 0);
                                                    mMovingSwitch = true;
                                                    mStageNumber = 5;
                                                    mDirection = 0;
                                                }
                                                break;
                                        }
                                        break;

                                    // From world 5 the up button leads to the boss and the left
                                    // button leads back to world 4.
                                    case 5:
                                        switch (mDirection) {
                                            case 1:
                                                if (mX < mWorldBoss_AdjustLocationX) {
                                                    mX += mRadius;
                                                } else if (mX > mWorldBoss_AdjustLocationX) {
                                                    mX -= mRadius;
                                                }
                                                if (mX < mWorldBoss_AdjustLocationX + mRadius && mX > mWorldBoss_AdjustLocationX - mRadius) {
                                                    mX = mWorldBoss_AdjustLocationX;
                                                }

                                                if (mY < mWorldBoss_AdjustLocationY) {
                                                    mY += mRadius;
                                                } else if (mY > mWorldBoss_AdjustLocationY) {
                                                    mY -= mRadius;
                                                }
                                                if (mY < mWorldBoss_AdjustLocationY + mRadius && mY > mWorldBoss_AdjustLocationY - mRadius) {
                                                    mY = mWorldBoss_AdjustLocationY;
                                                }

                                                if (mX == mWorldBoss_AdjustLocationX && mY == mWorldBoss_AdjustLocationY) {
                                                    // The boss icon is dimmed to half alpha instead of
                                                    // hidden when the pad reaches it.
                                                    setViewAlpha(mWorldBoss, 0.5f);
                                                    mMovingSwitch = true;
                                                    mStageNumber = 6;
                                                    mDirection = 0;
                                                }
                                                break;
                                            case 3:
                                                if (mX < mWorld4_AdjustLocationX) {
                                                    mX += mRadius;
                                                } else if (mX > mWorld4_AdjustLocationX) {
                                                    mX -= mRadius;
                                                }
                                                if (mX < mWorld4_AdjustLocationX + mRadius && mX > mWorld4_AdjustLocationX - mRadius) {
                                                    mX = mWorld4_AdjustLocationX;
                                                }

                                                if (mY < mWorld4_AdjustLocationY) {
                                                    mY += mRadius;
                                                } else if (mY > mWorld4_AdjustLocationY) {
                                                    mY -= mRadius;
                                                }
                                                if (mY < mWorld4_AdjustLocationY + mRadius && mY > mWorld4_AdjustLocationY - mRadius) {
                                                    mY = mWorld4_AdjustLocationY;
                                                }

                                                if (mX == mWorld4_AdjustLocationX && mY == mWorld4_AdjustLocationY) {
                                                    setViewAlpha(mWorld4, 0);
                                                    mMovingSwitch = true;
                                                    mStageNumber = 4;
                                                    mDirection = 0;
                                                }
                                                break;
                                        }
                                        break;

                                    // From the boss only the down button works, leading back to
                                    // world 5.
                                    case 6:
                                        switch (mDirection) {
                                            case 2:
                                                if (mX < mWorld5_AdjustLocationX) {
                                                    mX += mRadius;
                                                } else if (mX > mWorld5_AdjustLocationX) {
                                                    mX -= mRadius;
                                                }
                                                if (mX < mWorld5_AdjustLocationX + mRadius && mX > mWorld5_AdjustLocationX - mRadius) {
                                                    mX = mWorld5_AdjustLocationX;
                                                }

                                                if (mY < mWorld5_AdjustLocationY) {
                                                    mY += mRadius;
                                                } else if (mY > mWorld5_AdjustLocationY) {
                                                    mY -= mRadius;
                                                }
                                                if (mY < mWorld5_AdjustLocationY + mRadius && mY > mWorld5_AdjustLocationY - mRadius) {
                                                    mY = mWorld5_AdjustLocationY;
                                                }

                                                if (mX == mWorld5_AdjustLocationX && mY == mWorld5_AdjustLocationY) {
                                                    setViewAlpha(mWorld5, 0);
                                                    mMovingSwitch = true;
                                                    mStageNumber = 5;
                                                    mDirection = 0;
                                                }
                                                break;
                                        }
                                        break;
                                }

                                // Canvas Unlock
                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            } else {
                                continue; // 캔버스를 얻지 못하면 대기 없이 바로 재시도
                            }
                        }

                        // FPS 조절 및 쓰레드 제어 코드
                        long sleepTime = 16 - System.currentTimeMillis() + startTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        } // Maintain Frame
                    }
                }
            });

            // mRenderThread is set before the thread starts, so the new loop passes its own checks
            // while any older loop sees the mismatch and breaks.
            mRenderThread = thread;
            mIsRunnable = true;
            thread.start();
        }

        // 화면 ON
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Only flips mFirstRunSwitch; the loop does not wait for this callback, because a null
            // canvas from lockCanvas already covers a surface that is not ready.
            if (mFirstRunSwitch) {
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

        // 다른 스레드에서 View를 Alpha값 설정하기
        public void setViewAlpha(View view, float alpha) {
            // Copies into finals so the anonymous Runnable can capture the values.
            final View v = view;
            final float setAlpha = alpha;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    v.setAlpha(setAlpha);
                }
            });
        }
    }
}
