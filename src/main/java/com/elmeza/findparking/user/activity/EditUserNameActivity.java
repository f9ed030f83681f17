/*
 * Lets the user edit their name in a single field, prefilled from the "user_name" intent extra and
 * watched by an InputSanitizer. The save button and the on-screen back arrow both start
 * EditUserNameTask with this activity, so leaving by the arrow also submits the name. The hardware
 * back key closes the screen without starting the task.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.user.util.InputSanitizer;

public class EditUserNameActivity extends Activity implements View.OnClickListener {
    Context context;

    private ImageView backButton;
    private TextView saveButton;
    EditText nameEdit;
    private InputSanitizer nameWatcher;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_username);

        context = this;

        backButton = (ImageView) this.findViewById(R.id.top_back);
        nameEdit = (EditText) this.findViewById(R.id.edittext_username);
        saveButton = (TextView) this.findViewById(R.id.button_save_username);

        // A missing extra gives null, which the EditText shows as empty.
        nameEdit.setText(getIntent().getStringExtra("user_name"));
        // The watcher is attached after setText, so the prefilled name does not pass through it.
        nameWatcher = new InputSanitizer(nameEdit);
        nameEdit.addTextChangedListener(nameWatcher);


        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_save_username:
                new EditUserNameTask(this, this, true).execute(new Integer[0]);
                break;

            case R.id.top_back:
                // The back arrow runs the same save task as the save button instead of just
                // closing.
                new EditUserNameTask(this, this, true).execute(new Integer[0]);
                break;
        }
    }


}
