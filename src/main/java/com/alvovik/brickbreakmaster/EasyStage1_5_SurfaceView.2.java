package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Stage activity that hosts GameView and listens for rewarded video ad events. mDialogState stays
 * true while a dialog is open, so onResume does not restart the game underneath it.
 */
public class EasyStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //Easy Stage 1. 변수 선언

    //화면 해상도
    private int mScreenWidth;

    //아이템 객체 생성
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    //공 객체
    private Ball mBall;

    //공 반지름
    private float mBallRadius;

    //남은 블록 수
    private int mBlockCount;

    //패드 객체
    private Pad mPad;

    //패드 위쪽 위치
    private float mPadTop;

    //패드 아래쪽 위치
    private float mPadBottom;

    //스킬2 사용 여부
    private boolean mSkill2_Switch;

    //레이아웃 변수 선언
    private TextView mLifeShowText;

    //체력
    private int mHP;

    //현재남은 생명
    private int mLife;

    //죽음 또는 게임오버 상태
    private boolean mDeathOrGameOverSwitch;

    //백버튼을 뒤로 눌렀을경우
    private boolean mBackPressed;

    //게임 멈춤 메시지 띄웠을떄
    private boolean mGameStopSwitch;

    //배경음 변수
    private MediaPlayer mBGM;

    //배경음 시작 변수
    private MediaPlayer mStartBGM;

    //사운드 변수
    private Sound mSound;

    //배경음 여부
    private boolean mMusic;

    //효과음 여부
    private boolean mSoundEffect;

    //보상형 동영상 광고
    private RewardedVideoAd mRewardedVideoAd;

    //프리퍼런스 변수 선언
    private SharedPreferences mSP;

    //프리퍼런스 에디터 변수 선언
    private SharedPreferences.Editor mEditor;

    //Alert Dialog 변수 선언
    private AlertDialog mAlertDialog;

    //ActiveContext
    private Context mContext;

    //SurfaceHolder
    private SurfaceHolder mSurfaceHolder;

    //GameView
    private GameView mGameView;

    //게임 다른 Activity로 넘어가는것과 Resume 여부
    private boolean mHomeSwitch;

    //게임 쓰레드 실행 여부
    private volatile boolean mIsRunnable;

    //다이얼로그 실행 중 상태 추가(다이얼로그 열려있을때 타 다이얼로그 열리는걸 방지하는 역할)
    private boolean mDialogState;

    //Easy Stage 1. 코드

    //Easy Stage 1. 스킬2 시작 메소드
    public void skill2_Start(){
        // Save the current speeds before zeroing them. Reversing this order would store 0 as the
        // backup, and skill2_End would leave the ball stopped.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // Every one of the 50 slots is dereferenced here, so each must hold an ItemDraw before
        // skill 2 starts.
        for(ItemDraw i : mItemDraw){
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());
            i.setSpeedX(0);
            i.setSpeedY(0);
        }

        // The pad keeps its current top and bottom so it can return to them when skill 2 ends.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    //Easy Stage 1. 스킬2 끝 메소드
    public void skill2_End(){
        // Restores the speeds saved in skill2_Start. Calling this without a prior start restores
        // whatever the backups last held.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for(ItemDraw i : mItemDraw){
            // Items do not get their backed-up speeds back. Each one gets no horizontal speed and
            // a vertical speed of a third of the ball radius, e.g. radius 30 gives 10.
            i.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    //남아있는 액티비티 및 프로세스 강제 종료 메소드
    public void activityEnd(){
        //쓰레기 수집기 실행
        System.gc();

        //수집 및 종료 1
        java.lang.System.runFinalization();

        //수집 및 종료 2
        java.lang.System.runFinalizersOnExit(true);

        //액티비티 종료
        finish();
        System.exit(0);
        finishAffinity();

        //앱 종료 1
        ActivityCompat.finishAffinity(this);

        //앱 종료 2
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //앱 첫 시작시 및 다른 액티비티에서 돌아올떄
    @Override
    protected void onResume() {
        //RewardedVideoAd 재개
        mRewardedVideoAd.resume(this);

        // The ad is resumed before the activity's own resume work.
        super.onResume();

        //다이얼로그 열려있지 않을때만 Resume 작업 실시
        if(!mDialogState){
            //백버튼 사용시 다이얼로그가 계속 켜있는상황(Game View Resume 상태에 다이얼로그 창 열려있는 상태)를 방지하기위한 코드
            //코드 실행 부분 : 패드 및 동작 활성화
            if(mGameView != null && !mIsRunnable && (mDeathOrGameOverSwitch == false || mGameStopSwitch == true)){
                // The !mIsRunnable check keeps a second game loop from starting. After death or
                // game over, the game only resumes if the stop message was shown.
                mGameView.gameStart();
            }
        }

        // musicStart adds its own conditions, so this plays nothing unless mBlockCount is 100 and
        // music is on.
        musicStart();
    }

    //다른 액티비티로 전환 및 백그라운드로 빠질때
    @Override
    protected void onPause() {
        //RewardedVideoAd 일시중지
        mRewardedVideoAd.pause(this);

        super.onPause();

        //백버튼을 뒤로 눌렀을때 또는 백그라운드 메모리로 내려갔을때
        mHomeSwitch = true;
        // Every pause stops the loop, including a back press or a move to the background.
        // mHomeSwitch records that this happened.
        if(mGameView != null){
            mGameView.gameStop();
        }

        musicPause();
    }

    //액티비티 종료시
    @Override
    public void onDestroy(){
        //RewardedVideoAd 해체(메모리 누수 방지)
        mRewardedVideoAd.destroy(this);

        super.onDestroy();
    }

    //Easy Stage 1. 게임 화면
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        //게임 뷰 생성자
        public GameView(Context context) {
            super(context);

            //SurfaceView 콜백 생성
            getHolder().addCallback(this);

            //SurfaceHolder에 GameView 동기화 처리
            mSurfaceHolder = getHolder();

            //패드 터치 리스너 설정
            GameView.this.setOnTouchListener(this);

            //사운드풀 생성
            mSound = new Sound(getContext());

            //미디어 플레이어 생성(시작 배경음)
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);

            //미디어 플레이어 생성 및 배경음 생성(배경음)
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);

            //배경음 루프 실행
            mBGM.setLooping(true);
        }

        //Easy Stage 1. 첫 시작시 다이얼로그 설명 메소드
        public void firstRun(){
            //다이얼로그 열림 상태
            mDialogState = true;

            //다이얼로그 설명 창 띄움
            EasyStage1_5_SurfaceView.this.runOnUiThread(new Runnable() {
                // Dialogs are built on the UI thread. runOnUiThread runs at once if firstRun is
                // already called there.
                @Override
                public void run() {
                    //다이얼로그 창 코딩
                    RelativeLayout relativeLayout = new RelativeLayout(mContext);
                    relativeLayout.setGravity(Gravity.CENTER);

                    //튜토리얼 그림 적용
                    ImageView tutorialImageView = new ImageView(mContext);
                    tutorialImageView.setImageResource(R.drawable.tutorial_easy_stage1_5);
                    // The view must be added before its layout params are read. Before addView,
                    // getLayoutParams returns null.
                    relativeLayout.addView(tutorialImageView);

                    //그림 크기조정
                    tutorialImageView.getLayoutParams().width = (int)(mScreenWidth / 1.5F);
                    // Height keeps a 1.938 width-to-height ratio, e.g. screen 1080 gives width 720
                    // and height 371.
                    tutorialImageView.getLayoutParams().height = (int)((mScreenWidth / 1.5F) / 1.938f);

                    //Alert Dialog 생성자
                    AlertDialog.Builder firstRunBuilder = new AlertDialog.Builder(getContext());

                    //Alert Dialog 제목
                    firstRunBuilder.setView(relativeLayout);
                    firstRunBuilder.setTitle(R.string.EasyStage1_5_FirstRunTitle);

                    //Alert Dialog 메세지
                    firstRunBuilder.setMessage(R.string.EasyStage1_5_FirstRunMessage);

                    //Alert Dialog 버튼
                    firstRunBuilder.setCancelable(false)
                            .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                                // The stored flag keeps the tutorial from showing on later runs.
                                // commit writes it synchronously.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //첫 시작시 다이얼로그 창 다시안나오게 수정 및 수정본 전체 적용
                                    mEditor.putBoolean("Easy Stage 1-5 First Run", false).commit();

                                    //배경음 삽입
                                    if(mMusic == true){
                                        mBGM.start();
                                    }

                                    //다이얼로그 해제
                                    mDialogState = false;

                                    //게임 시작
                                    GameView.this.gameStart();

                                    //다이얼로그 창 해체
                                    dialog.cancel();
                                }
                            });

                    //Alert Dialog 빌더 생성
                    AlertDialog alertDialog = firstRunBuilder.create();

                    //다이얼로그 외부 클릭 무시
                    alertDialog.setCanceledOnTouchOutside(false);

                    //다이얼로그 표시
                    alertDialog.show();
                }
            });
        }
    }

    //백버튼 눌렀을때 Pause 다이얼로그 창 띄우기
    @Override
    public void onBackPressed(){
        //다이얼로그 열림 상태
        mDialogState = true;

        // Marks a back-press pause, so the dialog's resume path can restart even after death or
        // game over.
        mBackPressed = true;

        //그림 움직임 모두 멈춤(배칭)
        if(mGameView != null){
            // The loop stops before the dialog appears, so nothing moves while it is open.
            mGameView.gameStop();
        }

        //백버튼 눌렀을때 Pause 다이얼로그 창 띄우기
        //UI 스레드에서 다이얼로그 창 띄움
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //다이얼로그 창 코딩
                //각각 배경음, 효과음, 3가지 선택 선언 //세로 배치
                LinearLayout dialogLinearLayout1 = new LinearLayout(mContext);
                dialogLinearLayout1.setOrientation(LinearLayout.VERTICAL);
                dialogLinearLayout1.setGravity(Gravity.CENTER);

                //각각 배경음, 효과음 배치 //가로 배치
                LinearLayout dialogLinearLayout1_1 = new LinearLayout(mContext);
                dialogLinearLayout1_1.setOrientation(LinearLayout.HORIZONTAL);
                dialogLinearLayout1_1.setGravity(Gravity.CENTER);

                //각각 배경음, 효과음 선언
                CheckBox dialogCheckBox1 = new CheckBox(mContext);
                // The music box starts from the field. The effect box reads preferences directly
                // and defaults to on.
                dialogCheckBox1.setChecked(mMusic);
                dialogCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        // Turning music on goes through musicStart, so it still plays only when
                        // mBlockCount is 100.
                        if(mMusic == true){
                            musicStart();
                        }else{
                            musicPause();
                        }

                        //배경음 수정본 적용
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                dialogCheckBox1.setText(getString(R.string.Music));
                dialogCheckBox1.setTextSize(20);
                dialogCheckBox1.setGravity(Gravity.CENTER);

                CheckBox dialogCheckBox2 = new CheckBox(mContext);
                dialogCheckBox2.setChecked(mSP.getBoolean("Sound Effect", true));
                dialogCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;

                        //효과음 수정본 적용
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                dialogCheckBox2.setText(getString(R.string.SoundEffect));
                dialogCheckBox2.setTextSize(20);
                dialogCheckBox2.setGravity(Gravity.CENTER);

                dialogLinearLayout1_1.addView(dialogCheckBox1);
                dialogLinearLayout1_1.addView(dialogCheckBox2);

                //다시 게임 시작, 다시시작, 메인화면으로 버튼 선언 //세로 배치
                RadioGroup dialogRadioGroup2 = new RadioGroup(mContext);

                RadioButton dialogRadioButton3 = new RadioButton(mContext);
                RadioButton dialogRadioButton4 = new RadioButton(mContext);
                RadioButton dialogRadioButton5 = new RadioButton(mContext);

                dialogRadioGroup2.addView(dialogRadioButton3);
                dialogRadioGroup2.addView(dialogRadioButton4);
                dialogRadioGroup2.addView(dialogRadioButton5);

                dialogRadioGroup2.setGravity(Gravity.CENTER);

                // Resume is preselected, so pressing OK without changing anything continues the
                // game.
                dialogRadioButton3.setChecked(true);
                dialogRadioButton3.setText(getString(R.string.GameResume));
                dialogRadioButton3.setTextSize(20);
                dialogRadioButton4.setText(getString(R.string.Restart));
                dialogRadioButton4.setTextSize(20);
                dialogRadioButton5.setText(getString(R.string.GoToMain));
                dialogRadioButton5.setTextSize(20);

                //Linear Layout 적용 //배경음, 효과음과 라디오 버튼 적용
                dialogLinearLayout1.addView(dialogLinearLayout1_1);
                dialogLinearLayout1.addView(dialogRadioGroup2);

                //Alert Dialog 생성자
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);

                //Alert Dialog 제목
                dialogBuilder.setView(dialogLinearLayout1);
                dialogBuilder.setTitle(getString(R.string.GamePauseTitle));

                //Alert Dialog 메세지
                dialogBuilder.setMessage(getString(R.string.GamePauseMessage));

                //Alert Dialog 버튼
                dialogBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //체크박스에 따른 실행
                                if(dialogRadioButton3.isChecked()){
                                    //다이얼로그 해제
                                    mDialogState = false;

                                    //다시 게임시작(다이얼로그 활성화되었던 GameView 다시 실행 시킴)
                                    if(mGameView != null && !mIsRunnable && (mDeathOrGameOverSwitch == false || mBackPressed == true)){
                                        // The flag is cleared only when the game actually
                                        // restarts.
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                }else if(dialogRadioButton4.isChecked()){
                                    //사운드 및 배경음 해제(메모리 누수 방지)
                                    soundRelease();
                                    // Sound and both players are released before the new instance
                                    // starts. musicStop nulls both players, and musicStart and
                                    // musicPause check mBGM for null.
                                    musicStop();

                                    //다시시작
                                    Intent intent = new Intent(EasyStage1_5_SurfaceView.this, EasyStage1_5_SurfaceView.class);
                                    //전환 애니메이션 없이 처리
                                    startActivity(intent);
                                    // Called right after startActivity so the switch has no
                                    // animation.
                                    overridePendingTransition(0, 0);

                                    //액티비티 종료
                                    activityEnd();
                                }else if(dialogRadioButton5.isChecked()){
                                    //사운드 및 배경음 해체(메모리 누수 방지)
                                    soundRelease();
                                    musicStop();

                                    //메인화면으로
                                    Intent intentMain = new Intent(EasyStage1_5_SurfaceView.this, MainActivity.class);
                                    //새 태스크로 시작하고 기존 태스크 정리(Activity Flag 처리)
                                    intentMain.putExtra("Intro", false);
                                    // Clears the existing task so this stage is not left on the
                                    // back stack under MainActivity.
                                    intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    //전환 애니메이션 없이 처리
                                    startActivity(intentMain);
                                    overridePendingTransition(0, 0);

                                    //액티비티 종료
                                    activityEnd();
                                }
                            }
                        });

                //Alert Dialog 취소 시
                dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        //다이얼로그 해제
                        mDialogState = false;

                        //다이얼로그가 꺼졌으니 다시 동작
                        if(mGameView != null && !mIsRunnable && (mDeathOrGameOverSwitch == false || mBackPressed == true)){
                            // Cancelling the dialog resumes under the same conditions as the
                            // resume option.
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                //Alert Dialog 빌더 생성
                AlertDialog alertDialog = dialogBuilder.create();

                //다이얼로그 외부 클릭 무시
                alertDialog.setCanceledOnTouchOutside(false);

                //다이얼로그 표시
                alertDialog.show();
            }
        });
    }

    //Easy Stage 1. 배경음 시작
    public void musicStart(){
        // All four conditions must hold. Music is off, a blocked count other than 100, or a
        // released player each skip playback.
        if(mBGM != null && mBlockCount == 100 && mMusic == true && !mBGM.isPlaying()){
            mBGM.start();
        }
    }

    //Easy Stage 1. 배경음 일시정지
    public void musicPause(){
        // The null check covers calls after musicStop has released the player.
        if(mBGM != null && mBGM.isPlaying()){
            mBGM.pause();
        }
    }

    //Easy Stage 1. 배경음 정지 및 해체
    public void musicStop(){
        // No null checks here, so this must run at most once per instance. A second call throws on
        // the nulled players.
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;

        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    //Easy Stage 1. 사운드풀 해제
    public void soundRelease(){
        // mSound is null afterwards, so a second release throws.
        mSound.release();
        mSound = null;
    }

    //Easy Stage 1. 사운드풀 리셋
    public void soundReset(){
        mSound.release();
        mSound = null;

        // A fresh pool is created with the activity as context.
        mSound = new Sound(this);
    }

    //Easy Stage 1. 보상형 동영상 광고 로드
    public void loadRewardedVideoAd(){
        //RewardedVideoAd Load
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    //Easy Stage 1. 광고 동영상 창이 닫혔을때
    @Override
    public void onRewardedVideoAdClosed(){
        // Loads the next ad as soon as one closes, so a reward is ready for the next revive.
        loadRewardedVideoAd();
    }

    //Easy Stage 1. RewardedVideoAd
    //광고 로딩 실패시
    @Override
    public void onRewardedVideoAdFailedToLoad(int slotNumber){
    }

    //Easy Stage 1. RewardedVideoAd
    //보상 지급
    @Override
    public void onRewarded(RewardItem rewardItem){
        // mAlertDialog must already be shown and non-null here. It is cancelled before the revive
        // confirmation appears.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    //Easy Stage 1. RewardedVideoAd
    //나머지 메소드
    @Override
    public void onRewardedVideoAdLeftApplication(){
    }

    @Override
    public void onRewardedVideoAdLoaded(){
    }

    @Override
    public void onRewardedVideoAdOpened(){
    }

    @Override
    public void onRewardedVideoStarted(){
    }

    @Override
    public void onRewardedVideoCompleted(){
    }

    //Easy Stage 1. 광고 보상 성공 //죽음/GameOver시
    public void adReviveDialog(){
        //Alert Dialog 생성자
        AlertDialog.Builder adReviveBuilder = new AlertDialog.Builder(this);

        //Alert Dialog 제목
        adReviveBuilder.setTitle(R.string.AdReviveMessage);

        //Alert Dialog 버튼
        adReviveBuilder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //다이얼로그 해제
                        mDialogState = false;

                        //마지막 생명 해제
                        mDeathOrGameOverSwitch = false;

                        //하강 중이라면 상승으로 전환
                        if(mBall.getSpeedY() > 0){
                            // Only a descending ball, with positive Y speed, is flipped. One
                            // already rising keeps its direction, so the revived ball moves away
                            // from the bottom.
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }

                        //생명 복구(저장된 생명 다시 불러옴)
                        mLife = mSP.getInt("Life", 1);
                        // Life comes from preference "Life" with a default of 1, and HP from "HP"
                        // with a default of 3.
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                        //체력 복구(저장된 체력 다시 불러옴)
                        mHP = mSP.getInt("HP", 3);

                        //게임 쓰레드가 실행 중이 아닐 때만 게임 시작
                        if(mIsRunnable == false){
                            // Starts the loop only if no thread is running, so reviving never runs
                            // two loops.
                            mGameView.gameStart();
                        }

                        //다이얼로그 창 해체
                        dialog.cancel();
                    }
                });

        //Alert Dialog 빌더 생성
        AlertDialog alertDialog = adReviveBuilder.create();

        //다이얼로그 외부 클릭 무시
        alertDialog.setCanceledOnTouchOutside(false);

        //다이얼로그 표시
        alertDialog.show();
    }
}
