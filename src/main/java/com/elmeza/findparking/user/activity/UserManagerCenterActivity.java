/*
 * Profile screen for the user from BaseActivity: avatar, nickname, gender, password change and
 * logout. onCreate sets the layout, binds views with findViewById, and fills them from user.
 * Request code 0 (a chosen picture) or 1 (a camera shot) makes onActivityResult call startCrop.
 * The crop comes back as code 2; handleCropResult scales it, saves it as faceImage.jpg, and starts
 * UploadAvatarTask. EditUserNameActivity returns the nickname as code 3, which goes to the views
 * and to preferences. Gender is picked in a single-choice dialog whose listeners take this
 * activity.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvetro.util.StringUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.user.util.FileUtils;
import com.elmeza.findparking.user.util.UserCenterUtils;
import com.elmeza.findparking.user.util.ImageLoader;

import java.io.File;

public class UserManagerCenterActivity extends BaseActivity implements View.OnClickListener{

	private ImageView backButton;
	
	private TextView nicknameText;
	private TextView headerNameText;
	
	TextView genderText;
	TextView headerGenderText;
	private TextView modifyPwdText;
	
	private RelativeLayout avatarLayout;
	private RelativeLayout nicknameLayout;
	private RelativeLayout genderLayout;
	private TextView logoutText;
	
	/**
	 * Built in loadUserInfo as picture then take-picture, so the dialog's item positions are 0 and
	 * 1.
	 */
	private String[] avatarOptions;
	
	/**
	 * Set just before UploadAvatarTask starts, and points at the saved crop.
	 */
	String avatarPath;
	
	Bitmap avatarBitmap;
	
	ImageView avatarImage;
	ImageView profileAvatarImage;
	
	/**
	 * Kept as a number string: it stays "-1" when the user has no gender, and showGenderDialog
	 * parses it.
	 */
	String gender = "-1";
	
	private void handleCropResult(Intent result) {
		// 处理结果
		Bundle extras = result.getExtras();
		if (null != extras) {
			// 取得返回的Bitmap
			avatarBitmap = extras.getParcelable("data");

			// The cropped bitmap from the "data" extra is scaled by UserCenterUtils with factor
			// 2.0 before it is saved.
			avatarBitmap = UserCenterUtils.scaleBitmap(avatarBitmap, 2.0F);

			// Writes to faceImage.jpg, the same name that the camera branch of onActivityResult
			// reads, so the crop overwrites the photo.
			FileUtils.saveBitmap(UserManagerCenterActivity.this, "faceImage.jpg", avatarBitmap);
			
			avatarPath = FileUtils.IMAGE_DIR + "faceImage.jpg";
			
		    // Starts only after avatarPath points at the saved file.
		    new UploadAvatarTask(this, this, true).execute();
			
		}
	}
	
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
        
        avatarImage = (ImageView) findViewById(R.id.avatar_image);
        profileAvatarImage = (ImageView) findViewById(R.id.profile_avatar);
        
        nicknameText = (TextView) findViewById(R.id.nickname_text);
        headerNameText = (TextView) findViewById(R.id.header_name_text);
        
        genderText = (TextView) findViewById(R.id.gender_text);
        headerGenderText = (TextView) findViewById(R.id.header_gender_text);
        
        modifyPwdText = (TextView) findViewById(R.id.modify_pwd_text);
        logoutText = (TextView) findViewById(R.id.logout_text);
        
        avatarLayout = (RelativeLayout) findViewById(R.id.avatar_layout);
        nicknameLayout = (RelativeLayout) findViewById(R.id.nickname_layout);
        genderLayout = (RelativeLayout) findViewById(R.id.gender_layout);
        
        logoutText.setOnClickListener(this);
        modifyPwdText.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        
	}
	
	private void loadUserInfo() {
		
		// Filled here, so showAvatarDialog depends on this method having run first; onCreate makes
		// sure of that.
		avatarOptions = new String[]{getString(R.string.picture), getString(R.string.take_picture)};
		
		
		// A nickname stored as the two-character text "" is treated as empty, just like null or
		// blank.
		if(StringUtil.isEmpty(user.user_nickname) || user.user_nickname.equals("\"\"")) {
			nicknameText.setText("");
			headerNameText.setText("");
		} else {
			nicknameText.setText(user.user_nickname);
			headerNameText.setText(user.user_nickname);
		}
		
		// Without a stored gender, the texts keep their layout values and gender stays "-1".
		if(!StringUtil.isEmpty(user.user_gender)) {
			gender = user.user_gender;
			genderText.setText(UserCenterUtils.getGenderText(this, user.user_gender));
			headerGenderText.setText(UserCenterUtils.getGenderText(this, user.user_gender));
		}
		if(!StringUtil.isEmpty(user.user_avatar)) {
			new ImageLoader().load(user.user_avatar, avatarImage);
			new ImageLoader().load(user.user_avatar, profileAvatarImage);
		}
	}
	
	
	private void showAvatarDialog() {
		new AlertDialog.Builder(this)
			.setTitle(R.string.change_photo_title)
	    	.setItems(avatarOptions, new UserAvatarDialogListener(this))
	    	.setNegativeButton(getString(R.string.action_cancel), new UserDialogDismissListener(this))
	    	.show();
	}
	
	
	/**
	 * With "-1" item 0 is checked, and with "1" item 2 is checked. A gender that is not an integer
	 * makes Integer.parseInt throw before the dialog appears.
	 */
	private void showGenderDialog() {
		getResources().getStringArray(R.array.gender_selector);
		
		Log.e("1111111", "................." + gender);
		
		// Stored gender values start at -1, list positions at 0
		new AlertDialog.Builder(this)
	    	.setTitle(R.string.choose_gender)
	    	.setSingleChoiceItems(R.array.gender_selector, Integer.parseInt(gender) + 1, new UserGenderChoiceListener(this))
	    	.setPositiveButton(R.string.action_confirm, new UserGenderConfirmListener(this))
	    	.setNegativeButton(R.string.gender_cancel, new UserGenderCancelListener(this))
	    	.show();
	}
	
	
	public void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		// From KITKAT on, the picked uri is resolved to a file path with FileUtils.getPath and
		// passed on as a file uri; older versions pass the uri unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			String path = FileUtils.getPath(this, uri);
			intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		} else {
			intent.setDataAndType(uri, "image/*");
		}

		// Asks for a square 1:1 crop of 160 by 160, returned inline; handleCropResult reads it
		// back from the "data" extra.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 160);
		intent.putExtra("outputY", 160);
		intent.putExtra("return-data", true);

		// Code 2 sends the crop result to handleCropResult.
		startActivityForResult(intent, 2);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Anything other than RESULT_OK, such as a cancelled pick or crop, skips every case and
		// only reaches super.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:// 选择图片
				startCrop(data.getData());
				break;

			case 1:// 拍照
				if (FileUtils.isExternalStorageMounted()) {
					File picture = new File(FileUtils.IMAGE_DIR + "faceImage.jpg");
					// 裁剪照片
					startCrop(Uri.fromFile(picture));
				} else {
					Toast.makeText(UserManagerCenterActivity.this,
							"未找到存储卡，无法存储照片！",
							Toast.LENGTH_LONG).show();
				}

				break;

			case 2:// 处理裁剪后的图片
				if (null != data) {
					handleCropResult(data);
				}
				break;
			case 3:// 保存昵称
				// Takes the "name" extra from EditUserNameActivity, shows it in both nickname
				// views, and stores it through preferences.
				String name = data.getStringExtra("name");
				nicknameText.setText(name);
				headerNameText.setText(name);
				preferences.saveUserNickName(name);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// finish is called before super.onBackPressed, and both close this screen.
		finish();
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back_button:
			finish();
			break;
		
		case R.id.logout_text:
			logout();
			break;
			
		case R.id.modify_pwd_text:
			startActivity(ModifyPwdActivity.newIntent(this));
			break;
			
		case R.id.avatar_layout:
			showAvatarDialog();
			break;
		case R.id.nickname_layout:
			Intent intent = new Intent(this, EditUserNameActivity.class);
			// Passes the current nickname, or "" when the text is empty, so the editor starts from
			// it; code 3 brings the result back.
			intent.putExtra("user_name", TextUtils.isEmpty(nicknameText.getText()) ? "" : nicknameText.getText().toString());
			startActivityForResult(intent, 3);
			break;
		case R.id.gender_layout:
			showGenderDialog();
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set here rather than injected, so initViews must come next.
		super.setContentView(R.layout.activity_user_center_manager);
		
		initViews();
        // Runs after initViews, because it writes into the views that were just looked up.
        loadUserInfo();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
