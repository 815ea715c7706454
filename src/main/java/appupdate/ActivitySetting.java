/*
 * A settings screen that loads switch, interval and hour values from AppPreferences into its
 * views, then writes each user change straight back to AppPreferences. One switch turns interval
 * choosing on or off, five radio buttons each store an index with a matching millisecond period,
 * and a second switch shows or hides a seek bar whose hour value is saved as it moves. The restore
 * step in onCreate sets every view before its listeners are attached, so loading saved values
 * never writes them back. onStop re-checks the radio button for the stored index and logs the
 * stored values.
 */
package appupdate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zennolin.softwareupdate.R;
import com.zennolin.suui.fragments.AppPreferences;
import com.calldorado.Calldorado;

import engine.app.adshandler.AdsManager;

import new_ui.BaseActivity;

/**
 * Holds the views and values onCreate loads; the listeners and onStop read the fields again later.
 */
public class ActivitySetting extends BaseActivity {
    private RadioButton twoMinuteButton, twoHourButton, threeHourButton, fifteenDayButton, thirtyDayButton;
    /**
     * Stored interval index, 0 to 4, read from preferences; it picks which radio button is
     * checked.
     */
    private int selectedOption;
    private RadioGroup intervalGroup;
    private AppPreferences preferences;
    private LinearLayout seekLayout;
    private CardView callerIdCard;
    private SeekBar hoursSeekBar;
    private TextView hoursLabel;
    /**
     * Last seek bar hour value, copied from the bar each time it changes.
     */
    private int selectedHours;
    private ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitysettings);
        Toolbar toolbar = findViewById(R.id.toolbar_setting);
        callerIdCard = findViewById(R.id.cv_caller_id);
        SpannableStringBuilder str = new SpannableStringBuilder("App Settings");
        // Both spans cover the whole text, from 0 to its length, so the toolbar title is bold and
        // black.
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spanned.SPAN_USER);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, str.length(), Spanned.SPAN_USER);
        toolbar.setTitle(str);
        // The light status bar flag makes status icons dark, so they stay visible on the white
        // status bar colour set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,com.calldorado.android.R.color.white));
        backButton = findViewById(R.id.go_back);
        setSupportActionBar(toolbar);

        // The card passes this activity to Calldorado.c; nothing else on this screen uses that
        // call.
        callerIdCard.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Calldorado.c(ActivitySetting.this);
           }
        });

        preferences = new AppPreferences(this);

        final SwitchCompat notificationSwitch = findViewById( R.id.toggleButton );
        twoMinuteButton = findViewById(R.id.radioButton1);
        twoHourButton = findViewById(R.id.radioButton);
        threeHourButton = findViewById(R.id.radioButton2);
        fifteenDayButton = findViewById(R.id.radioButton3);
        thirtyDayButton = findViewById(R.id.radioButton4);


        intervalGroup = findViewById(R.id.radioGroup);
        // The saved on/off state drives both the first view setup below and the switch's starting
        // state.
        final  boolean value= preferences.isChecked();

        if (value) {
            intervalGroup.setVisibility(View.VISIBLE);
            // Disabling the RadioGroup alone does not stop its child buttons taking input, so each
            // button's clickability is also set.
            intervalGroup.setEnabled(true);
            twoMinuteButton.setClickable(true);
            threeHourButton.setClickable(true);
            fifteenDayButton.setClickable(true);
            thirtyDayButton.setClickable(true);
            twoHourButton.setClickable(true);
            selectedOption = preferences.getSelected();
            System.out.println("ActivitySetting here is RadioButton "+selectedOption);
            // Maps the stored index to one button, for example 2 checks threeHourButton; an index
            // outside 0 to 4 leaves all of them unchecked.
            if (selectedOption == 0) {
                twoMinuteButton.setChecked(true);
                Log.d("abc2", "onCheckedChanged: 11");
            } else if (selectedOption == 1) {
                Log.d("abc2", "onCheckedChanged: 22");
                twoHourButton.setChecked(true);
            } else
            if (selectedOption == 2) {
                Log.d("abc2", "onCheckedChanged: 33");
                threeHourButton.setChecked(true);
            } else if (selectedOption == 3) {
                Log.d("abc2", "onCheckedChanged: 44");
                fifteenDayButton.setChecked(true);
            } else
            if (selectedOption == 4) {
                Log.d("abc2", "onCheckedChanged: 55");
                thirtyDayButton.setChecked(true);
            }
            intervalGroup.setAlpha(1.0f);

        } else {
            intervalGroup.setEnabled(false);
            twoMinuteButton.setClickable(false);
            threeHourButton.setClickable(false);
            fifteenDayButton.setClickable(false);
            thirtyDayButton.setClickable(false);
            twoHourButton.setClickable(false);
            // When off, the group stays on screen but is dimmed to 40% opacity and its buttons
            // ignore taps.
            intervalGroup.setAlpha(0.4f);

            System.out.println("ActivitySetting.onCreate  "+thirtyDayButton.isFocusable());

        }
        // The switch is set before its listener is added, so this restore does not run the
        // listener or rewrite the preference.
        notificationSwitch.setChecked(value);
        System.out.println("ActivitySetting here is preference value "+value);
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on saves true, then restores opacity, clickability and the
                // checked button from the stored index, matching the load path in onCreate.
                if (isChecked) {
                    intervalGroup.setAlpha(1.0f);
                    preferences.setChecked(true);
                    intervalGroup.setVisibility(View.VISIBLE);
                    intervalGroup.setEnabled(true);
                    twoMinuteButton.setClickable(true);
                    threeHourButton.setClickable(true);
                    fifteenDayButton.setClickable(true);
                    thirtyDayButton.setClickable(true);
                    twoHourButton.setClickable(true);
                    selectedOption = preferences.getSelected();
                    System.out.println("ActivitySetting here is RadioButton "+selectedOption);
                    if (selectedOption == 0) {
                        Log.d("abc1", "onCheckedChanged: 1");

                        twoMinuteButton.setChecked(true);
                    } else if (selectedOption == 1) {
                       Log.d("abc1", "onCheckedChanged: 2");
                        twoHourButton.setChecked(true);
                    } else
                    if (selectedOption == 2) {
                        Log.d("abc1", "onCheckedChanged: 3");
                        threeHourButton.setChecked(true);
                    } else if (selectedOption == 3) {
                        Log.d("abc1", "onCheckedChanged: 4");
                        fifteenDayButton.setChecked(true);
                    } else
                    if (selectedOption == 4) {
                        Log.d("abc1", "onCheckedChanged: 5");
                        thirtyDayButton.setChecked(true);
                    }
                    System.out.println("Notification Services Start");
                } else {
                    // Turning off saves false and dims the group; the stored index and time are
                    // kept, so turning back on checks the same button.
                    intervalGroup.setEnabled(false);
                    twoMinuteButton.setClickable(false);
                    threeHourButton.setClickable(false);
                    fifteenDayButton.setClickable(false);
                    thirtyDayButton.setClickable(false);
                    twoHourButton.setClickable(false);
                    preferences.setChecked(false);
                    intervalGroup.setAlpha(0.4f);


                    Log.d("abc", "onCheckedChanged: disable");
                    System.out.println("Notification Services Stop");
                }
            }
        });

        // The interval buttons use click listeners, not check listeners, so the setChecked calls
        // in onCreate and onStop never store anything; only a user tap does.
        twoMinuteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setSelected(0);
                // 120000 ms is 2 × 60 × 1000, two minutes, stored next to index 0.
                preferences.setTime(120000L);

            }
        });
        twoHourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preferences.setSelected(1);
                // 7200000 ms is 2 × 3600 × 1000, two hours, for index 1.
                preferences.setTime(7200000L);

            }
        });
        threeHourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preferences.setSelected(2);
                // 10800000 ms is 3 × 3600 × 1000, three hours, for index 2.
                preferences.setTime(10800000L);

            }
        });
        fifteenDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preferences.setSelected(3);
                // 1296000000 ms is 15 × 86400 × 1000, fifteen days, for index 3; it exceeds the
                // int range, hence the long literal.
                preferences.setTime(1296000000L);

            }
        });
        thirtyDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setSelected(4);
                // 2592000000 ms is 30 × 86400 × 1000, thirty days, for index 4.
                preferences.setTime(2592000000L);

            }
        });


        //For ads banner
        LinearLayout bnrAds = findViewById(R.id.adsbanner);
        // The banner view comes from the AdsManager singleton and is added to the layout's banner
        // container.
        View banner = AdsManager.getInstance().getBannerAd(ActivitySetting.this);
        bnrAds.addView(banner);

        // ----------------------------------- Add SeekBar ---------------------------------------//
        hoursSeekBar = findViewById(com.calldorado.android.R.id.seekbar);
        seekLayout = findViewById(R.id.seekLL);
        SwitchCompat phoneSwitch = findViewById(R.id.toggleButton2);
        phoneSwitch.setChecked(preferences.isPhoneUseChecked());
        // Each change saves the phone-use flag and shows or hides both the seek bar and its
        // surrounding layout together.
        phoneSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    preferences.setPhoneUseChecked(true);
                    seekLayout.setVisibility(View.VISIBLE);
                    hoursSeekBar.setVisibility(View.VISIBLE);
                }else {
                    preferences.setPhoneUseChecked(false);
                    seekLayout.setVisibility(View.GONE);
                    hoursSeekBar.setVisibility(View.GONE);
                }
            }
        });

        // Hides the hour controls at start when the saved flag is off; when it is on they keep the
        // visibility set in the layout.
        if(!preferences.isPhoneUseChecked()){
            seekLayout.setVisibility(View.GONE);
            hoursSeekBar.setVisibility(View.GONE);
        }

        hoursLabel = findViewById(R.id.progress_text);
        // setMin exists only from API 26, so on older devices the minimum stays 0 and a 0 hour
        // value can be chosen and saved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hoursSeekBar.setMin(1);
        }
        // Progress is restored and the label written before setMax(24) and before the listener is
        // attached, so this restore does not save anything.
        hoursSeekBar.setProgress(preferences.getPhoneUsageTimer());
        hoursLabel.setText(hoursSeekBar.getProgress() + "Hrs");
        hoursSeekBar.setMax(24);
        hoursSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every step while dragging, not only on release, so the label and stored
                // hour count follow the bar continuously; for example, dragging to 6 shows "6Hrs"
                // and saves 6.
                selectedHours = seekBar.getProgress();
                hoursLabel.setText(seekBar.getProgress() + "Hrs");
                preferences.setPhoneUsageTimer(selectedHours);
            }

            // Touch start and stop need no handling because onProgressChanged already saves each
            // value.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button, set as the action bar in onCreate; other
        // items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onStop() {
        super.onStop();
           // This re-checks the button matching the stored index, which the interval buttons write.
           selectedOption = preferences.getSelected();
           // The same 0 to 4 mapping as in onCreate; an index outside that range leaves the
           // current check unchanged.
           if(selectedOption==0)twoMinuteButton.setChecked(true);
            else if(selectedOption==1)twoHourButton.setChecked(true);
            else if(selectedOption==2)threeHourButton.setChecked(true);
            else if(selectedOption==3)fifteenDayButton.setChecked(true);
            else if(selectedOption==4)thirtyDayButton.setChecked(true);


        System.out.println("ActivitySetting here is charsequence onStop " + threeHourButton.getText());

        // The stored period is read here only to print it next to the stored index.
        long prefValue = preferences.getTime();
        System.out.println("notification preference value " + prefValue + " radioButton value "+preferences.getSelected());
    }


}
