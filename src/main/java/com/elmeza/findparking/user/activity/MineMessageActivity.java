/*
 * Lists the user's messages through a MessageAdapter and reacts when a child screen returns.
 * onCreate injects the views, creates a DatabaseHelper, builds the adapter in init, and then
 * starts MineMessageTask with this activity. When a child returns with a "position" extra,
 * onActivityResult tells the adapter to mark that row as read.
 */
package com.elmeza.findparking.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.adapter.MessageAdapter;
import com.elmeza.findparking.base.storage.DatabaseHelper;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;

@ViewInject(R.layout.activity_mine_message)
public class MineMessageActivity extends BaseActivity {

	@ViewInject(R.id.list_view)
	private ListView messageList;
	
	@ViewInject(R.id.back_button)
	private ImageView backButton;
	
	Context context;
	MessageAdapter adapter;
	
	DatabaseHelper databaseHelper;
	
	public static Intent newIntent(Context context){
		Intent intent=new Intent();
		intent.setClass(context, MineMessageActivity.class);
		return intent;
	}
	
	
	private void init(Context context) {
		this.context = context;
		
		backButton.setOnClickListener(new MineMessageBackListener(this));
		
		// The adapter is built here, before onCreate starts the task, so it already exists when
		// the task and onActivityResult run.
		adapter = new MessageAdapter(context);
		messageList.setAdapter(adapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on RESULT_CANCELED, so a finishing child that sets no result also lands here,
		// without data; a missing extra gives position -1, which is ignored.
		if(resultCode == RESULT_CANCELED && data != null) {
			int position = data.getIntExtra("position", -1);
			// Uses the row index that the child sent back, for example 2 for the third message.
			adapter.markAsRead(position);
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);
        databaseHelper = new DatabaseHelper(this);
        init(this);
        // Runs last, after the views and adapter are ready.
        new MineMessageTask(this, this, true).execute();
    }
}
