/*
 * Runs a full-screen table clock: onCreate reads saved display settings from the "SaveSate"
 * preferences, sizes a GamePanel to the screen and lays the activity_main control overlay on top
 * of it. Each control flips one setting, pushes it to the GamePanel and rewrites every setting
 * through saveDB, so the keys read in onCreate and written in saveDB must match. Controls start
 * hidden; a touch shows them and mHandler hides them 10 seconds later, while mHandler2 hides the
 * navigation bar again 5 seconds after it appears. Ads load at most once, after the consent flow
 * reports that ads may be requested.
 */
package oops.tableclock3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends Activity {

	private static final String TAG = "MyActivity";
	private boolean isReverse;
	private boolean isColonBlink;
 	/**
 	 * Landscape when true, portrait when false; it picks the requested orientation, which screen
 	 * side loses the navigation bar height, and the colour grid cell size.
 	 */
 	private boolean isGaro;
	/**
	 * Panel size in pixels, computed once in onCreate; the rotate button does not recompute it.
	 */
	private int deviceWidth;
	private int deviceHeight;
 	private boolean is24;
	private boolean isShowBeep;
	/**
	 * Set by the colour button before the dialog opens; selects the 54-colour palette in
	 * ColorPickerAdapter and lets a grid click replace inputTextColor.
	 */
	private boolean isChooseText;
	private boolean isShowSecond;
	private ConsentInformation consentInformation;
	/**
	 * Palette as packed ARGB ints, rebuilt by each new ColorPickerAdapter and read by position in
	 * both getView and the dialog's click listener.
	 */
	private List<Integer> colorList;
 	private AudioManager am;
	private SoundPool sounds;
	/**
	 * Sound ID returned by SoundPool.load, played by mHandler message 1.
	 */
	private int beep;
	/**
	 * A "#RRGGBB" string, white by default, stored and handed to GamePanel unchanged.
	 */
	private String inputTextColor;
	private Dialog dialog;
	private ImageView rotate;
	private AdView adview;
	private ImageView twofour;
	private ImageView secButton;
	private ImageView color;
	private ImageView reverseButton;
	private ImageView beepButton;
	private ImageView colonBlink;
	/**
	 * Window brightness in percent; the seek bar mapping keeps it between 10 and 100.
	 */
	private int brightness;
	private SeekBar seekbar;
	private Button termsButton;
	private Button exitButton;
	private GamePanel mGameView;
	/**
	 * Lets both consent paths call initializeMobileAdsSdk while comeOnAdmob runs only on the first
	 * call.
	 */
	private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
	private boolean oneTimeAdmobVisible = true;
	/**
	 * Re-hides the navigation bar; assigned at the end of onCreate and read by the bar listeners
	 * when they fire.
	 */
	private Handler mHandler2;
	
	/**
	 * Starts the Mobile Ads SDK, ignoring its completion status, and requests a banner at once for
	 * the adView in the overlay layout.
	 */
	void comeOnAdmob() {
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(final InitializationStatus initializationStatus) {
			}
		});
		//admob
		adview = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);
		// The first load leaves the banner invisible to match the hidden overlay; showVisible
		// reveals it along with the other controls on the next touch.
		if (oneTimeAdmobVisible) {
			oneTimeAdmobVisible = false;
			if (adview != null)
				adview.setVisibility(View.INVISIBLE);
		}
	}

	private void hideNavigationBar() {
		// Android 11 and later hide the bars through the insets controller; older versions use the
		// legacy system UI flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			getWindow().setDecorFitsSystemWindows(false);
			final WindowInsetsController insetsController = getWindow().getInsetsController();
			if (insetsController != null) {
				insetsController.hide(WindowInsets.Type.navigationBars());
				// A swipe shows the bars only briefly; the insets listener in onCreate then
				// schedules another hide.
				insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
			}
		} else {
			// In immersive mode a swipe clears HIDE_NAVIGATION, which the visibility listener in
			// onCreate treats as a cue to hide again.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
	}

	//ナビゲーションバーの高さを取得
	int getNavigationBarHeight() {
		int NavigationBarHeight = 0;
		// getIdentifier returns 0 when the dimen is absent, which leaves the height at 0.
		final int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0)
			NavigationBarHeight = getResources().getDimensionPixelSize(resourceId);
		//ナビゲーションバーが表示される端末のみ高さを返す
		final int showNavigationBarId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
		// When the system config says no navigation bar is shown, 0 is returned even though the
		// dimen exists.
		if (getResources().getBoolean(showNavigationBarId))
			return NavigationBarHeight;
		return 0;
	}

	private void requestConsentForm() {
		final ConsentRequestParameters params = new ConsentRequestParameters.Builder()
				.setTagForUnderAgeOfConsent(false)
				.build();
		consentInformation = UserMessagingPlatform.getConsentInformation(this);
		// Asynchronous: on success the form is shown only if consent is still required, and the
		// completion callback decides whether ads can load.
		consentInformation.requestConsentInfoUpdate(
				this,
				params,
				//on completion listener
				() -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
						this,
						//on completion listener.
						loadAndShowError -> {
							// A null error means the form closed or was not needed; either way
							// canRequestAds decides.
							if (loadAndShowError != null)
								//Consent gathering failed.
								Log.w(TAG, String.format("%s: %s",
										loadAndShowError.getErrorCode(),
										loadAndShowError.getMessage()));
							//Consent has been gathered.
							if (consentInformation.canRequestAds()) {
								initializeMobileAdsSdk();
							}
						}
				),
				//on error listener
				requestConsentError -> Log.w(TAG, String.format("%s: %s",
						requestConsentError.getErrorCode(),
						requestConsentError.getMessage()))
		);
		//Check if you can initialize the Google Mobile Ads SDK in parallel.
		if (consentInformation.canRequestAds())
			initializeMobileAdsSdk();
	}

	private void initializeMobileAdsSdk() {
		// getAndSet returns the previous value, so whichever of the direct check or the consent
		// callback comes second returns here.
		if (isMobileAdsInitializeCalled.getAndSet(true))
			return;
		//Initialize Google Mobile Ads SDK.
		comeOnAdmob();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//データ読み込み
		final SharedPreferences data = getSharedPreferences("SaveSate", Context.MODE_PRIVATE);
        // Defaults on first run: white digits, landscape, colon blinking, no seconds, 12-hour, no
        // beep, brightness 50.
        inputTextColor = data.getString("inputTextColor", "#ffffff");
		isGaro = data.getBoolean("isgaro", true);
		isShowSecond = data.getBoolean("isshowsecond", false);
		is24 = data.getBoolean("is24", false);
		isShowBeep = data.getBoolean("isshowbeep", false);
		isReverse = data.getBoolean("isreverse", false);
		isColonBlink = data.getBoolean("iscolonblink", true);
		brightness = data.getInt("brightness", 50);
 		//画面サイズの取得
		if (isGaro) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				final Rect windowSize = getWindowManager().getMaximumWindowMetrics().getBounds();
				// Landscape takes the navigation bar height off the width; portrait below takes it
				// off the height. Example: 2400x1080 bounds and a 126 px bar give a 2274x1080
				// panel.
				deviceWidth = windowSize.width() - getNavigationBarHeight();
				deviceHeight = windowSize.height();
			} else {
				final DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// Before Android 11 the display metrics are used as they are, with nothing
				// subtracted.
				deviceWidth = metrics.widthPixels;
				deviceHeight = metrics.heightPixels;
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				final Rect windowSize = getWindowManager().getMaximumWindowMetrics().getBounds();
				deviceWidth = windowSize.width();
				deviceHeight = windowSize.height() - getNavigationBarHeight();
			} else {
				final DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				deviceWidth = metrics.widthPixels;
				deviceHeight = metrics.heightPixels;
			}
		}
		//ゲームパネル生成
		mGameView = new GamePanel(this, deviceWidth, deviceHeight, isShowBeep, is24, isGaro, isShowSecond, isReverse, isColonBlink, inputTextColor);
		// requestWindowFeature must run before the content view is set, or the window throws.
		final Window window=this.getWindow();
		// Activityのタイトルバーを削除
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// ゲームパネル設定
		window.setContentView(mGameView);
		// addContentView stacks the inflated controls over the panel, so the clock keeps drawing
		// beneath them and findViewById below can reach the buttons.
		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout layoutLinearLayout = (LinearLayout) inflater.inflate(R.layout.activity_main, null);
		window.addContentView(layoutLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		//ステータスバーを消す
	 	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			final WindowInsetsController insetsController = window.getInsetsController();
			if (insetsController != null)
				insetsController.hide(WindowInsets.Type.statusBars());
			} else {
				window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		//画面が消えない
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//ナビゲーションバーを消す
		hideNavigationBar();
		// Consent is requested after the overlay exists, because comeOnAdmob looks up the adView
		// in it.
		requestConsentForm();
		if (isGaro)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//画面回転ボタン
		rotate = findViewById(R.id.rotate);
		// Only the requested orientation and the GamePanel flag change here; deviceWidth and
		// deviceHeight keep their onCreate values.
		rotate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isGaro) {
					isGaro = false;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					isGaro = true;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				mGameView.settingVariables(isGaro, isShowSecond);
				saveDB();
			}
			
		});
		//２４時間クロック
		twofour = findViewById(R.id.twofour);
		// Each toggle keeps its icon in step with its flag; the icon for the loaded value is set
		// right after the listener.
		twofour.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (is24) {
					is24 = false;
					twofour.setImageResource(R.drawable.twofouroff);
				} else {
					is24 = true;
					twofour.setImageResource(R.drawable.twofouron);
				}
				mGameView.setIs24(is24);
				saveDB();
			}
			
		});
		if (is24)
			twofour.setImageResource(R.drawable.twofouron);
		else
			twofour.setImageResource(R.drawable.twofouroff);
		//秒ボタン
		secButton = findViewById(R.id.sec);
		secButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (isShowSecond) {
					isShowSecond = false;
					secButton.setImageResource(R.drawable.secoff);
				} else {
					isShowSecond = true;
					secButton.setImageResource(R.drawable.secon);
				}
				// The seconds toggle updates both the panel's layout variables and its seconds
				// flag.
				mGameView.settingVariables(isGaro, isShowSecond);
				mGameView.setIsSec(isShowSecond);
				saveDB();
			}
		});
		if (isShowSecond)
			secButton.setImageResource(R.drawable.secon);
		else
			secButton.setImageResource(R.drawable.secoff);
        //文字色ボタン
		color = findViewById(R.id.color);
		color.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                // Cancels the pending auto-hide and hides the controls now, so the dialog opens
                // over a bare clock; clearing mFlag lets the next touch show them again.
                mHandler.removeMessages(0);
                mFlag = false;
 				showInVisible();
				isChooseText = true;
				dialog = new ColorPickerDialog(MainActivity.this);
				dialog.setTitle(getString(R.string.textcolorpicker));
				dialog.show();
			}
		});
		//コロン点滅ボタン
		colonBlink = findViewById(R.id.colonblink);
		colonBlink.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (isColonBlink) {
					isColonBlink = false;
					colonBlink.setImageResource(R.drawable.colonblinkoff);
				} else {
					isColonBlink = true;
					colonBlink.setImageResource(R.drawable.colonblinkon);
				}
				mGameView.setIsColonBlink(isColonBlink);
				saveDB();
			}
		});
		if (isColonBlink)
			colonBlink.setImageResource(R.drawable.colonblinkon);
		else
			colonBlink.setImageResource(R.drawable.colonblinkoff);
		//ビープ音ボタン
		beepButton = findViewById(R.id.beep);
		beepButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (isShowBeep) {
					isShowBeep = false;
					beepButton.setImageResource(R.drawable.beepoff);
				} else {
					isShowBeep = true;
					beepButton.setImageResource(R.drawable.beepon);
				}
				mGameView.setIsBeep(isShowBeep);
				saveDB();
			}
		});
		if (isShowBeep)
			beepButton.setImageResource(R.drawable.beepon);
		else
			beepButton.setImageResource(R.drawable.beepoff);
		//リバースボタン
		reverseButton = findViewById(R.id.reverse);
		reverseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isReverse) {
					isReverse = false;
					reverseButton.setImageResource(R.drawable.reverse);
				} else {
					isReverse = true;
					reverseButton.setImageResource(R.drawable.reverseon);
				}
				mGameView.setIsReverse(isReverse);
				saveDB();
			}
		});
		if (isReverse)
			reverseButton.setImageResource(R.drawable.reverseon);
		else
			reverseButton.setImageResource(R.drawable.reverse);
		//暗さ調整バー
		seekbar = findViewById(R.id.seekBar1);
		// Progress 0..90 maps to brightness 10..100 by adding 10, so the lowest window brightness
		// is 0.1; a saved 50 puts the thumb at 40.
		seekbar.setMax(90);
		seekbar.setProgress(brightness - 10);
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Settings are saved only when the finger lifts, not on every drag step.
			public void onStopTrackingTouch(SeekBar seekBar) {
				// SeekBarから指が離れた時

				//表示設定保存
				saveDB();
				
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				// SeekBarをタッチした時

			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// SeekBarの位置が変更された時
				brightness = progress + 10;
				WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
				// Example: progress 40 gives brightness 50 and a window brightness of 0.5.
				layoutParams.screenBrightness = brightness / 100f;
				getWindow().setAttributes(layoutParams);
			}
		});
		//利用規約ボタン
		termsButton = findViewById(R.id.termsbutton);
		termsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/terms-of-service.html"));
				startActivity(intent);
			}
		});
		//終了ボタン
		exitButton = findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//終了処理
				finish();
			}
		});
 		//明るさ設定
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// Applies the saved brightness at start on the same percent scale as the seek bar
		// listener.
		layoutParams.screenBrightness = brightness / 100f;
		getWindow().setAttributes(layoutParams);

	  	// Must be set before a SoundPool is built, since its stream count is read from the music
	  	// stream's maximum volume.
	  	am = (AudioManager) getSystemService(AUDIO_SERVICE);
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				createNewSoundPool();
			else
				createOldSoundPool();
		// Controls start hidden, which matches mFlag starting false.
		showInVisible();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
				@Override
				public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
					// Whenever the status bars become visible, a hide is scheduled 5 seconds
					// later.
					if (windowInsets.isVisible(WindowInsets.Type.statusBars()))
						mHandler2.sendEmptyMessageDelayed(0, 5000);
					return windowInsets;
				}
			});
		} else {
			getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					// A cleared HIDE_NAVIGATION bit means the bar came back, so a hide is
					// scheduled 5 seconds later.
					if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
						mHandler2.sendEmptyMessageDelayed(0, 5000);

				}
			});
		}
		//ナビゲーションバーを再び消す
		mHandler2 = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// A separate handler from mHandler, so the colour button's removeMessages(0)
				// cannot cancel this hide.
				if (msg.what == 0)
					hideNavigationBar();
			}
		};
	}

	/**
	 * Android 5.0 and later build the pool with AudioAttributes; mGameView must already exist
	 * because it receives the pool.
	 */
	protected void createNewSoundPool() {
		final AudioAttributes attr = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_UNKNOWN)
				.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
				.build();
		sounds = new SoundPool.Builder()
				.setAudioAttributes(attr)
				.setMaxStreams(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
				.build();
		// load returns an ID at once while decoding continues in the background; GamePanel gets
		// both the pool and the ID.
		beep = sounds.load(this, R.raw.beep, 1);
		mGameView.setSoundBeep(sounds, beep);
	}
	
	/**
	 * Pre-Lollipop constructor on the music stream with source quality 0.
	 */
	protected void createOldSoundPool() {
		sounds = new SoundPool(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
				AudioManager.STREAM_MUSIC, 0);
		beep = sounds.load(this, R.raw.beep, 1);
		mGameView.setSoundBeep(sounds, beep);
	}

	/**
	 * Shows every overlay control, and the ad banner once it exists.
	 */
	void showVisible() {
		rotate.setVisibility(View.VISIBLE);
		color.setVisibility(View.VISIBLE);
		secButton.setVisibility(View.VISIBLE);
		twofour.setVisibility(View.VISIBLE);
		beepButton.setVisibility(View.VISIBLE);
		reverseButton.setVisibility(View.VISIBLE);
		seekbar.setVisibility(View.VISIBLE);
		colonBlink.setVisibility(View.VISIBLE);
		termsButton.setVisibility(View.VISIBLE);
		if (adview != null)
			adview.setVisibility(View.VISIBLE);
		exitButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the same set of controls that showVisible shows.
	 */
	void showInVisible() {
		rotate.setVisibility(View.INVISIBLE);
		color.setVisibility(View.INVISIBLE);
		secButton.setVisibility(View.INVISIBLE);
		twofour.setVisibility(View.INVISIBLE);
		beepButton.setVisibility(View.INVISIBLE);
		reverseButton.setVisibility(View.INVISIBLE);
		seekbar.setVisibility(View.INVISIBLE);
		colonBlink.setVisibility(View.INVISIBLE);
		termsButton.setVisibility(View.INVISIBLE);
		if (adview != null)
			adview.setVisibility(View.INVISIBLE);
		exitButton.setVisibility(View.INVISIBLE);
	}

	//表示設定保存
	void saveDB() {
		// Writes all eight settings under the file and keys that onCreate reads; apply commits
		// asynchronously.
		final SharedPreferences data = getSharedPreferences("SaveSate",
				Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("isgaro", isGaro);
        editor.putString("inputTextColor", inputTextColor);
		editor.putBoolean("isshowsecond", isShowSecond);
		editor.putBoolean("is24", is24);
		editor.putBoolean("isshowbeep", isShowBeep);
		editor.putBoolean("isreverse", isReverse);
		editor.putBoolean("iscolonblink", isColonBlink);
		editor.putInt("brightness", brightness);
		editor.apply();
	}

    Handler mHandler = new Handler(Looper.getMainLooper()) {

      @Override
      public void handleMessage(Message msg) {
        // Message 0, scheduled by a touch, hides the overlay and re-arms the touch handler.
        if (msg.what == 0){
          //消す
          mFlag = false;
          showInVisible();
        }
 
      if (msg.what == 1) {
        // Plays the beep once at full left and right volume, priority 0, no loop, normal rate.
        sounds.play(beep, 1, 1, 0, 0, 1);
      }
 
      }
 
    };

	/**
	 * True while the overlay is shown with a hide pending; stops repeated touches from queuing
	 * extra hide messages.
	 */
	private boolean mFlag = false;

    @Override
	public boolean onTouchEvent(MotionEvent event){
 
      // Only touches that no overlay view consumes reach the activity, and only ACTION_DOWN
      // counts.
      if(event.getAction()==MotionEvent.ACTION_DOWN){
        if (!mFlag) {
          //表示
          mFlag = true;
          showVisible();
          // The overlay disappears 10000 ms after the touch that showed it.
          mHandler.sendEmptyMessageDelayed(0, 10000);
        }
      }

    return super.onTouchEvent(event);

 	}
  
	@Override
	public void onStop() {
        super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

 	@Override
	public void onRestart() {
		super.onRestart();
	}
 
	@Override
	public void onDestroy() {
		// The ad view and the sound pool are released before the activity is torn down. The ad
		// view may be null if ads were never initialized.
		if (adview != null)
			adview.destroy();
		sounds.release();
		super.onDestroy();
	}

 	@Override
	public void onResume() {
        super.onResume();
        if (adview != null)
            adview.resume();
	}

    @Override
    public void onPause() {
        if (adview != null)
            adview.pause();
        super.onPause();
    }
    
    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
 	}

	//ハードキーの動作
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the key is still passed to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return super.onKeyDown(keyCode, event);
	}

	//カラーピッカー
	class ColorPickerDialog extends Dialog {
        Context context;
		//ダイアログ
		ColorPickerDialog(Context context) {
			super(context);
			this.context = context;
 		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The grid is built when the dialog is first shown, by which time isChooseText is
			// already set.
			setContentView(R.layout.color_picker);
			GridView grid = findViewById(R.id.gridViewColors);
			grid.setAdapter(new ColorPickerAdapter(getContext()));
			// Masking with 0xFFFFFF drops the alpha byte: Color.parseColor("#FF0000") is
			// 0xFFFF0000, which formats as "#FF0000". The digit colour and preferences are updated
			// and the dialog closes even when isChooseText is false.
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					//テキストカラーだったら
					if (isChooseText)
						inputTextColor = String.format("#%06X", 0xFFFFFF & colorList.get(position));
					mGameView.setDigitColor(inputTextColor);
					saveDB();
					ColorPickerDialog.this.dismiss();
				}
			});
		}
	}

    class ColorPickerAdapter extends BaseAdapter {
		private Context context;
		int colorGridColumnWidth;
		
		ColorPickerAdapter(Context c) {
			context = c;
			// One eighth of the panel's shorter side in either orientation; a 1080 px side gives
			// 135 px cells.
			if (isGaro)
				colorGridColumnWidth = deviceHeight / 8;
			else
				colorGridColumnWidth = deviceWidth / 8;
			if (isChooseText) {
				// Nine rows of six give 54 colours, in row order.
				String[][] colorArray = {
			 			{"#FF0000", "#AC2B16", "#CC3A21", "#E66550", "#EFA093", "#F6C5BE"},
						{"#FFA500", "#CF8933", "#EAA041", "#FFBC6B", "#FFD6A2", "#FFE6C7"},
						{"#FFFF00", "#D5AE49", "#F2C960", "#FCDA83", "#FCE8B3", "#FEF1D1"},
						{"#008000", "#0B804B", "#149E60", "#44B984", "#89D3B2", "#B9E4D0"},
						{"#0000FF", "#285BAC", "#3C78D8", "#6D9EEB", "#A4C2F4", "#C9DAF8"},
 						{"#41236D", "#653E9B", "#8E63CE", "#B694E8", "#D0BCF1", "#E4D7F5"},
 						{"#83334C", "#B65775", "#E07798", "#F7A7C0", "#FBC8D9", "#FCDEE8"},
 						{"#00FF00", "#00FFFF", "#FF1493", "#BA55D3", "#CCCCCC", "#FFFFFF"},
						{"#A0522D", "#000080", "#ADFF2F", "#595959", "#797979", "#808000"},
				};
				colorList = new ArrayList<>();
				// The bound 9 matches the row count of the text palette.
				for (int x = 0; x < 9; x++)
					for (int y = 0; y < colorArray[x].length; y++)
						colorList.add(Color.parseColor(colorArray[x][y]));
			} else {
				// Two rows of six give 12 colours.
				String[][] colorArray = {
						{"#350000", "#352d00", "#313500", "#003504", "#002e35", "#3e013f"},
						{"#000000", "#202020", "#393939", "#797979", "#CCCCCC", "#FFFFFF"}
				};
				colorList = new ArrayList<Integer>();
				for (int x = 0; x < 2; x++)
					for (int y = 0; y < colorArray[x].length; y++)
						colorList.add(Color.parseColor(colorArray[x][y]));
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = null;
			// A recycled cell keeps its size, so only the colour and ID are reset.
			if (convertView == null) {
				imageView = new ImageView(context);
				imageView.setLayoutParams(new GridView.LayoutParams(colorGridColumnWidth, colorGridColumnWidth));
			} else {
				imageView = (ImageView) convertView;
			}
			imageView.setBackgroundColor(colorList.get(position));
			// The cell's view ID is its palette index.
			imageView.setId(position);
			return imageView;
		}

		@Override
		public int getCount() {
			// The grid shows one cell per palette entry.
			return colorList.size();
		}

		@Override
		public Object getItem(int position) {
			// The click listener reads colorList by position, so no item object is returned.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
    }
}
