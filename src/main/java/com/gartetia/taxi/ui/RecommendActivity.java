/*
 * Screen that lets the user recommend the service to a driver or a passenger by entering a phone
 * number. onCreate reads the role from the launching intent, fills the title and tips for it, then
 * starts a background thread for the rule data. submit validates the number, shows a cancellable
 * progress dialog and starts another thread for the request. Results come back through onResult,
 * which turns them into messages for RecommendMessageHandler, and the cancelled flag decides
 * whether a result is delivered at all.
 */
package com.gartetia.taxi.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartetia.taxi.api.ApiResponse;
import com.gartetia.taxi.api.ResponseCallback;
import com.gartetia.taxi.app.MainApp;
import com.gartetia.taxi.booking.AppUtils;
import com.anyimob.weidache.R;

public class RecommendActivity extends RootActivity implements ResponseCallback {
    private TextView titleView;
    private TextView tipView;
    private Button backButton;
    private EditText phoneEdit;
    TextView ruleView;
    ProgressBar loadingBar;
    private Button submitButton;

    private ProgressDialog progressDialog;
    boolean cancelled;
    MainApp app;
    private Handler handler;
    RecommendRole recommendType;

    /**
     * The launching intent must carry recommend_type, because equals is called on it; any value
     * other than exactly Driver selects Passenger.
     */
    private void initState() {
        cancelled = false;
        app = (MainApp)getApplication();

        String recommendRole = getIntent().getStringExtra("recommend_type");
        if (recommendRole.equals("Driver")) {
            recommendType = RecommendRole.Driver;
        } else {
            recommendType = RecommendRole.Passenger;
        }

        handler = new RecommendMessageHandler(this);
    }

    /**
     * Needs the content view and recommendType already set, since it picks the title and tip
     * strings by role.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_tv);
        tipView = (TextView) findViewById(R.id.tip_tv);

        if (recommendType == RecommendRole.Driver) {
            titleView.setText(getResources().getString(R.string.recommend_driver));

            tipView.setText(getResources().getString(R.string.recommend_driver_tips));
        } else {
            titleView.setText(getResources().getString(R.string.recommend_passenger));
            tipView.setText(getResources().getString(R.string.recommend_passenger_tips));
        }

        backButton = (Button) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new RecommendCloseListener(this));

        phoneEdit = (EditText) findViewById(R.id.phone_et);
        phoneEdit.setOnEditorActionListener(new RecommendDoneActionListener(this));

        ruleView = (TextView) findViewById(R.id.rule_tv);
        loadingBar = (ProgressBar) findViewById(R.id.loading_pb);
        submitButton = (Button) findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(new RecommendSubmitListener(this));

        // Cancelling the dialog with the back key runs RecommendCancelListener.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交，请稍等...");
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new RecommendCancelListener(this));
    }

    /**
     * Clears cancelled before showing the dialog, so the result of this request is delivered. The
     * request runs on its own thread, so the dialog shows and can be cancelled meanwhile.
     */
    final void submit() {
        // An invalid number only shows a toast; no dialog appears and no request starts.
        if (!AppUtils.isValidPhone(phoneEdit.getText().toString())) {
            AppUtils.showShortToast(this, "请填写正确的手机号码");
        } else {
            cancelled = false;
            progressDialog.show();
            new Thread(new RecommendSubmitRunnable(this, phoneEdit.getText().toString())).start();
        }
    }

    private void loadRecommendData() {
        new Thread(new RecommendRuleRunnable(this)).start();
    }

    /**
     * Codes 105, 106 and 107 each become a message whose what is the code and whose arg1 is 0 for
     * status 200, else 1; for example code 106 with status 500 gives what 106, arg1 1 and obj
     * ar.message. Only a successful 107 carries ar.data in obj.
     */
    @Override
    public void onResult(ApiResponse ar) {
        // When cancelled is set the response is dropped without touching the dialog; otherwise the
        // dialog is dismissed even for a code that sends no message.
        if (!cancelled) {
            progressDialog.dismiss();
            if (ar.code == 107) {
                Message msg = new Message();
                msg.what = 107;
                if (ar.status == 200) {
                    msg.arg1 = 0;
                    msg.obj = ar.data;

                } else {
                    msg.arg1 = 1;
                    msg.obj = ar.message;
                }
                handler.sendMessage(msg);
            } else if (ar.code == 105) {
                Message msg = new Message();
                msg.what = 105;
                if (ar.status == 200) {
                    msg.arg1 = 0;
                    msg.obj = ar.message;
                } else {
                    msg.arg1 = 1;
                    msg.obj = ar.message;
                }
                handler.sendMessage(msg);
            } else if (ar.code == 106) {
                Message msg = new Message();
                msg.what = 106;
                if (ar.status == 200) {
                    msg.arg1 = 0;
                    msg.obj = ar.message;
                } else {
                    msg.arg1 = 1;
                    msg.obj = ar.message;
                }
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Order matters: initState sets the role that initViews reads, and the rule thread starts
     * last, once every view field is assigned.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);

        initState();
        initViews();
        loadRecommendData();
    }
    
}
