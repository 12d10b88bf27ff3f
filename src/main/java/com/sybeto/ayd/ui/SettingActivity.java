/*
 * Runs the settings screen, which opens the about, password-change and login screens, and drives
 * an in-app update. Tapping the update row fetches a version JSON in an AsyncTask, parses it with
 * Gson into the new* fields, re-reads the installed version and compares version codes, showing a
 * confirm dialog when the remote code is higher. Confirming builds a progress dialog, then a
 * background thread streams the APK into external storage and posts DOWNLOAD and DOWNLOAD_FINISH
 * messages to mHandler, which updates the bar and finally launches the package installer. The
 * steps share state only through instance fields (stop, cancelUpdate, progress, newAPKName, the
 * dialogs), so each step relies on the earlier ones having filled them.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.util.AutoUpdate;
import com.sybeto.ayd.util.DialogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class SettingActivity extends Activity {

	private TextView tv_app_current_versioncode;
	private ImageView app_setting_back;
	private RelativeLayout rl_app_about;
	private RelativeLayout rl_app_edit_password;
	private RelativeLayout rl_app_back;

	private RelativeLayout rl_app_update;

	/**
	 * One Gson instance shared by every instance of the screen, used only to map the version JSON
	 * onto AutoUpdate.
	 */
	private static Gson gson = new GsonBuilder().create();
	/**
	 * Message codes for mHandler: DOWNLOAD refreshes the bar from progress, DOWNLOAD_FINISH
	 * dismisses it and starts installation.
	 */
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	private String newVersionName;
	/**
	 * Filled only after the version JSON is parsed; checkUpdate unboxes it against
	 * nativeVersionCode.
	 */
	private Integer newVersionCode;
	private Context context;
	private String nativeVersionName;
	private Integer nativeVersionCode;
	private Dialog updateDialog;
	private Dialog dialog;
	private ProgressDialog pBar;
	/* 是否取消更新 */
	private boolean cancelUpdate = false;
	/**
	 * Percentage 0–100 written by the download thread and read by mHandler on the main thread.
	 */
	private int progress;
	private static final String TAG = "UpdateApp";
	private Handler handler = new Handler();
	/* 新版本APK名称 */
	private String newAPKName;
	/* 新版本APK下载地址 */
	private String newAPKDownLoadPath;
	/* 下载包安装路径 */
	private String newAPKSavePath;
	/* 原生应用APP名称 */
	private String nativeAppName;
	/* 原生应用APP包名 */
	private String nativePackageName;
	/* 新版本更新日志 */
	private String newAPKUpdateLogInfo;
	/* 是否发生错误,停止执行后续步骤 */
	private boolean stop;

	/**
	 * Shared application object; this screen writes its login flag and its update-checked flag.
	 */
	private MyApplication app = MyApplication.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting_app);

		tv_app_current_versioncode = (TextView) findViewById(R.id.tv_app_current_versioncode);
		app_setting_back = (ImageView) findViewById(R.id.app_setting_back);
		app_setting_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
		rl_app_update = (RelativeLayout) findViewById(R.id.rl_app_update);
		rl_app_update.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The version JSON address comes from the updateUrl string resource.
				update(getResources().getString(R.string.updateUrl));
			}
		});
		rl_app_about = (RelativeLayout) findViewById(R.id.rl_app_about);
		rl_app_about.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this,
						AboutActivity.class);
				startActivity(intent);
			}
		});

		rl_app_edit_password = (RelativeLayout) findViewById(R.id.rl_app_edit_password);
		rl_app_edit_password.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(SettingActivity.this,
						EditPasswordActivity.class);
				startActivity(i);
			}
		});
		
		rl_app_back = (RelativeLayout) findViewById(R.id.rl_app_back);
		rl_app_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 设置为注销
				app.setIsLogin(false);
				// 跳转到登陆页
				Intent intent = new Intent(SettingActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}
		});

		// Reading the installed version here fills the version label at startup; a lookup failure
		// is only printed.
		try {
			getNativeVersion();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void back() {
		finish();
	}

	/* 主要执行方法 */
	private boolean update(final String versionJsonFilePath) {
		// The return value only reports whether the task could be started: network and parse
		// failures happen later on other threads and only set stop, so they never turn result into
		// false.
		boolean result = true;
		// Reset on every run so that a failure from an earlier attempt does not block this one.
		stop = false;
		try {
			updateDialog = DialogUtil.createLoadingDialog(this,
					getResources().getString(R.string.str_login_loading_update),
					true);
			updateDialog.show();
			new AsyncTask<Void, Integer, String>() {

				@Override
				protected String doInBackground(Void... params) {
					Log.v(TAG,
							"Ready to read the contents of the remote file(version.json)...");
					Log.v(TAG, "Remote file address:" + versionJsonFilePath);
					// getRemoteServerVersion catches its own errors and returns "", so this
					// default and the empty result look the same to onPostExecute.
					String jsonStrResult = "";
					try {
						jsonStrResult = getRemoteServerVersion(versionJsonFilePath);
					} catch (IOException e) {
						Log.e(TAG, String.valueOf(e.getMessage()));
						stop = true;
					}
					return jsonStrResult;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					// Runs on the main thread; skipped when the background step set stop.
					if (!stop) {
						try {
							// An empty body throws on purpose so that the catch below dismisses
							// the loading dialog and ends the flow.
							if ("".equals(result)) {
								Log.e(TAG, "version.json file is null");
								throw new Exception("version.json file is null");
							}
							if (result != "") {
								AutoUpdate autoUpdate = gson.fromJson(result,
										AutoUpdate.class);
								newAPKName = autoUpdate.getApkName();
								Log.v(TAG, "server newAPKName:" + newAPKName);
								newVersionName = autoUpdate.getVerName();//新版本名称
								Log.v(TAG, "server newVersionName:"
										+ newVersionName);
								newVersionCode = autoUpdate.getVerCode();//新版本code
								Log.v(TAG, "server newVersionCode:"
										+ String.valueOf(newVersionCode));
								newAPKDownLoadPath = autoUpdate
										.getDownLoadPath();//新版本下载地址
								Log.v(TAG, "server newAPKDownLoadPath:"
										+ newAPKDownLoadPath);
								newAPKUpdateLogInfo = autoUpdate.getLog();
								Log.v(TAG, "server newAPKUpdateLogInfo:"
										+ newAPKUpdateLogInfo);
							}
							Log.v(TAG, "wait for get native version");
							// Re-reading the installed version right before the comparison keeps
							// nativeVersionCode current.
							getNativeVersion();
							Log.v(TAG, "begin checkUpdate...");
							checkUpdate();
						} catch (Exception e) {
							Log.e(TAG, String.valueOf(e.getMessage()));
							updateDialog.dismiss();
							stop = true;
						}
					}
				}

				@Override
				protected void onProgressUpdate(Integer... values) {
					super.onProgressUpdate(values);
				}

			}.execute();
		} catch (Exception e1) {
			updateDialog.dismiss();
			result = false;
		}
		return result;
	}

	/* 检查升级apk */
	public void checkUpdate() throws Exception {
		// Always dismisses the loading dialog first. For example, a remote verCode of 5 against an
		// installed 4 opens the update dialog, while 4 against 4 shows the already-latest toast.
		Log.v(TAG, "newVersionCode:" + newVersionCode);
		Log.v(TAG, "nativeVersionCode" + nativeVersionCode);
		updateDialog.dismiss();
		if (newVersionCode > nativeVersionCode) {
			showUpdateAPKDialog();
		}else{
			Toast.makeText(SettingActivity.this, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
		}
	}

	/* 获取原生版本信息 */
	public void getNativeVersion() throws NameNotFoundException {
		// Reads this app's own versionName, versionCode, package name and label from
		// PackageManager and shows the versionName, not the code, in the version label. It is
		// called from onCreate and again before each comparison.
		this.context = SettingActivity.this;
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
				context.getPackageName(), 0);
		nativeVersionName = packageInfo.versionName;
		Log.v(TAG, "nativeVersionName:" + nativeVersionName);// 获取版本号
		nativeVersionCode = packageInfo.versionCode;
		Log.v(TAG, "nativeVersionCode:" + nativeVersionCode);
		nativePackageName = packageInfo.packageName;
		Log.v(TAG, "nativePackageName:" + nativePackageName);
		ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
				nativePackageName, 0);
		nativeAppName = applicationInfo.loadLabel(packageManager).toString();
		Log.v(TAG, "nativeAppName:" + nativeAppName);// ApkName

		tv_app_current_versioncode.setText(nativeVersionName);
	}

	/* 获取远程服务器version.json文件信息 */
	public String getRemoteServerVersion(String versionJsonPath)
			throws IOException {
		// Uses 5-second connect and read timeouts and decodes the body as UTF-8. Any exception,
		// including the zero-length IOException thrown below, lands in the catch, so callers
		// receive "" rather than an exception.
		try {
			String jsonLine;
			StringBuilder versionJsonStr = new StringBuilder();
			Log.v(TAG, "Ready for request version.json...");
			URL url = new URL(versionJsonPath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.connect();
			Log.v(TAG, "Ready for read file version.json...");
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					conn.getInputStream(), "UTF-8"), 8192);
			while ((jsonLine = reader.readLine()) != null) {
				// Lines are joined without separators; dropping newlines leaves the JSON tokens
				// intact.
				versionJsonStr.append(jsonLine);
			}
			reader.close();
			Log.v(TAG, "read file end,version.json info:"
					+ versionJsonStr.toString());
			if (versionJsonStr.length() == 0) {
				Log.e(TAG, "version.json file length is zero");
				throw new IOException("version.json file length is zero");
			} else if (versionJsonStr.length() > 0) {
				return versionJsonStr.toString();
			}
		} catch (Exception e) {
			// Closes the loading dialog and falls through to the empty-string return.
			updateDialog.dismiss();
		}
		return "";
	}

	/* 下载apk */
	public void downLoadNewAPK() throws Exception {
		// Needs pBar to have been built by showUpdatingAPKProcessBar before this is called.
		Log.v(TAG, "show download progressDialog...");
		pBar.setCanceledOnTouchOutside(false);
		pBar.show();
		if (!stop) {
			Thread downLoadThread = new Thread() {
				@Override
				public void run() {
					try {
						// The download happens only when external storage is mounted; otherwise
						// the thread ends without posting any message.
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							// The APK is saved directly under the external storage root.
							newAPKSavePath = Environment
									.getExternalStorageDirectory() + "/";
							URL url = new URL(newAPKDownLoadPath);
							HttpURLConnection conn = (HttpURLConnection) url
									.openConnection();
							conn.connect();
							int length = conn.getContentLength();
							InputStream is = conn.getInputStream();

							File file = new File(newAPKSavePath);
							if (!file.exists()) {
								Log.v(TAG, "create file dir");
								file.mkdir();
							}
							// The server-supplied name must resolve inside that directory; a name
							// like "../x.apk" makes resolveInside throw, and the catch below
							// handles it.
							File apkFile = resolveInside(file, newAPKName);
							FileOutputStream fos = new FileOutputStream(apkFile);
							int count = 0;
							byte[] buf = new byte[1024];
							do {
								int numread = is.read(buf);
								count += numread;
								// For example, 51200 of 204800 bytes gives (51200/204800)*100 =
								// 25.
								progress = (int) (((float) count / length) * 100);
								Log.v(TAG, "downLoading...");
								// 更新进度条
								mHandler.sendEmptyMessage(DOWNLOAD);
								// read returns -1 at end of stream; the finish message goes out
								// before the loop breaks, and the final chunk is not written.
								if (numread <= 0) {
									Log.v(TAG, "down load finish");
									// 下载完成通知安装
									mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
									break;
								}
								fos.write(buf, 0, numread);
							} while (!cancelUpdate);// 点击取消就停止下载.

							fos.close();
							is.close();
						}
					} catch (Exception e) {
						Log.e(TAG, String.valueOf(e.getMessage()));
						stop = true;
						pBar.dismiss();
					}

				}
			};
			if (!stop) {
				downLoadThread.start();
			}
		}
	}

	// 处理 更新状态
	private Handler mHandler = new Handler() {
		// Runs on the thread that created the handler, the main thread when the activity is
		// constructed, so touching pBar here is done on the UI thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				pBar.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				pBar.dismiss();
				try {
					// The install step reads newAPKName, which was set during parsing.
					installNewAPK();
				} catch (Exception e) {
					Log.e(TAG, String.valueOf(e.getMessage()));
					stop = true;
				}
				break;
			default:
				break;
			}
		};
	};

	/* 显示更新对话框 */
	public void showUpdateAPKDialog() throws Exception {
		// Records in the application that an update check reached the prompt.
		app.setHasCheckedUpdate(true);
		Log.v(TAG, "show update apk dialog...");
		this.context = SettingActivity.this;
		StringBuffer sb = new StringBuffer();
		sb.append(getResources().getString(R.string.current_version_name)
				+ nativeVersionName + "\n");
		sb.append(getResources().getString(R.string.new_version_name)
				+ newVersionName + "\n");
		// The update log from the JSON is inserted into the message verbatim.
		sb.append(newAPKUpdateLogInfo + "\n");
		sb.append(getResources().getString(R.string.ask_update));

		dialog = new AlertDialog.Builder(context)
				.setTitle(getResources().getString(R.string.update_title))
				.setMessage(sb.toString())
				.setPositiveButton(
						getResources().getString(R.string.update_now),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									// 显示更新进度条
									showUpdatingAPKProcessBar();
								} catch (Exception e) {
									Log.e(TAG, String.valueOf(e.getMessage()));
									stop = true;
								}
							}
						})
				.setNegativeButton(
						getResources().getString(R.string.update_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								cancelUpdate = true;// 不更新
							}
						}).create();
		// Only the two buttons can close the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/* 显示更新进度条 */
	public void showUpdatingAPKProcessBar() throws Exception {
		Log.v(TAG, "show update APK processBar...");
		context = SettingActivity.this;
		// A fresh dialog is built on each confirmation; its horizontal style shows 0–100 by
		// default, which matches progress.
		pBar = new ProgressDialog(context);
		pBar.setTitle("");
		pBar.setMessage(getResources().getString(R.string.downloading));
		pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// 下载apk
		downLoadNewAPK();
	}

	/* 安装apk */
	public void installNewAPK() throws Exception {
		Log.v(TAG, "install apk...");
		this.context = SettingActivity.this;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Rebuilds the same path the download wrote to, because newAPKSavePath is the external
		// storage root plus "/".
		File updateFile = resolveInside(
				Environment.getExternalStorageDirectory(), newAPKName);
		// A file Uri with the APK MIME type hands the file to the system installer.
		intent.setDataAndType(Uri.fromFile(updateFile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	private static File resolveInside(File baseDir, String name)
			throws IOException {
		// Compares canonical paths, so "..", "." and symbolic links are resolved first. With base
		// /sdcard, "a.apk" gives /sdcard/a.apk and passes, while "../a.apk" gives /a.apk and
		// throws. Adding the separator to the prefix stops a sibling such as /sdcard2 from
		// matching /sdcard.
		File target = new File(baseDir, name);
		String basePath = baseDir.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		if (!target.getCanonicalPath().startsWith(prefix)) {
			throw new IOException("Invalid apk name: " + name);
		}
		return target;
	}
}
