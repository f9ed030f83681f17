/*
 * Collects user feedback: a text body plus a type picked from a popup list. initViews starts
 * FeedbackTask right away while submitting is false; a submit click that passes both checks sets
 * submitting to true and starts a second FeedbackTask. setTypes fills the shared types list that
 * the popup's adapter shows, and the popup's item clicks go to FeedbackTypeItemClickListener.
 * filterText strips characters outside an allowed set.
 */
package com.elmeza.findparking.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.syvetro.util.StringUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.adapter.FeedbackTypeAdapter;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.user.bean.FeedbackTypeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("ResourceAsColor")
@ViewInject(value = R.layout.activity_feedback)
public class FeedbackActivity extends Activity implements View.OnClickListener {

    Context context;

    @ViewInject(value = R.id.top_back)
    private ImageView backButton; // 返回
    @ViewInject(value = R.id.btn_sumit)
    private TextView submitButton; // 提交
    @ViewInject(value = R.id.edittext_content)
    EditText contentEdit; // 编辑框
    @ViewInject(value = R.id.feedback_type)
    TextView typeView; // 选择 意见类型
    private ListView typeListView; // 列表
    PopupWindow typePopup;  // 弹窗

    FeedbackTypeAdapter typeAdapter;
    /**
     * Null until a type is chosen; submission is refused while it stays null.
     */
    FeedbackTypeBean selectedType;
    /**
     * Set just before the submit task; it is the only field that differs between the task started
     * in initViews and the one started by submit.
     */
    boolean submitting = false;
    ArrayList<FeedbackTypeBean> types = new ArrayList<FeedbackTypeBean>();

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FeedbackActivity.class);
        return intent;
    }

    void showTypePopup(View v) {
        // Inflated with no parent, so the root's layout params are ignored and the popup sizes
        // below decide.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_suggest_list, null);
        typeListView = (ListView) view.findViewById(R.id.listview_car);
        typeListView.setAdapter(typeAdapter);

        typePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        typePopup.setFocusable(true);
        // Giving the popup a background lets outside touches and the back key dismiss it on older
        // Android versions.
        typePopup.setBackgroundDrawable(new BitmapDrawable());
        typePopup.setOutsideTouchable(true);
        // The popup opens directly below the view that was tapped.
        typePopup.showAsDropDown(v);

        typeListView.setOnItemClickListener(new FeedbackTypeItemClickListener(this));
    }

    void setTypes(List<FeedbackTypeBean> beans) {
        // The list is replaced, not appended to; a null beans argument makes addAll throw
        // NullPointerException.
        types.clear();
        types.addAll(beans);
        // The adapter is passed the same types list instance on every call.
        typeAdapter.addFeedbackTypes(types);
    }

    private void initViews(Context context) {
        this.context = context;
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));

        typeView.setOnClickListener(new FeedbackTypeClickListener(this));

        // The adapter is created before the task starts, so setTypes has an adapter whenever type
        // results arrive.
        typeAdapter = new FeedbackTypeAdapter(this);

        new FeedbackTask(this, this, true).execute(new String[0]);
    }

    public String filterText(String str) {
        // Keeps ASCII letters and digits, CJK ideographs from U+4E00 to U+9FA5 and the listed
        // full-width punctuation; anything else is removed. For example "好的!! ok" becomes "好的ok",
        // because ASCII "!" and the space are not in the set.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5，。《》？@！；：“”‘’……、~（）]");
        Matcher m = pattern.matcher(str);
        return m.replaceAll("").trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);
        initViews(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;

            case R.id.btn_sumit:
                // The checks run on the raw text; filterText is not applied here.
                String txt = contentEdit.getText().toString();
                if (StringUtil.isEmpty(txt)) {
                    Toast.makeText(context, "请先填写意见和建议", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (selectedType == null) {
                    Toast.makeText(context, "请先选择意见类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                submitting = true;
                new FeedbackTask(this, this, true).execute(new String[0]);
                break;
        }
    }
}
