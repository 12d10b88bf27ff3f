/*
 * Sets up Umeng social sharing from an activity to WeChat chat, WeChat Moments, QQ and QZone.
 * addQQQZonePlatform and addWxPlatform register sign-in handlers built from the credential fields.
 * setShareContent builds one content object per platform from the same arguments and hands each to
 * the shared controller. setPlatform then limits the share panel to those four platforms and opens
 * it at once, so handlers and content are registered before it is called.
 */
package com.sybeto.ayd.ui;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.sybeto.ayd.R;

public class UmenShareActivity extends BaseActivity {
	// 首先在您的Activity中添加如下成员变量
	public final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	// 设置QQ和微信的appId和appKey值

	public final String qqAppId = "YOUR_QQ_APP_ID";
	/**
	 * The QQ id and key are passed to both the QQ and the QZone handlers.
	 */
	public final String qqAppKey = "YOUR_QQ_APP_KEY";

	/**
	 * The WeChat id and secret are passed to both WeChat handlers, the chat one and the Moments
	 * one.
	 */
	public final String wxAppId = "YOUR_WX_APP_ID";
	public final String wxAppSecret = "YOUR_WX_APP_SECRET";

	/**
	 * Four content objects get the same title, text and target link and are passed to the
	 * controller in turn, WeChat first and QQ last.
	 */
	public void setShareContent(String title, String content, String url,
			String targetUrl) {

		// The picture is always the bundled share_image drawable, so every platform shares the
		// same image whatever the arguments are.
		UMImage urlImage = new UMImage(this, R.drawable.share_image);

		// 1、微信分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(targetUrl);
		weixinContent.setShareMedia(urlImage);
		mController.setShareMedia(weixinContent);

		// 2、微信朋友圈分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		circleMedia.setTitle(title);
		circleMedia.setShareMedia(urlImage);
		circleMedia.setTargetUrl(targetUrl);
		mController.setShareMedia(circleMedia);

		// 3、QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(content);
		qzone.setTargetUrl(targetUrl);
		qzone.setTitle(title);
		// urlImage was created with new just above, so this check passes and the image is
		// attached.
		if (urlImage != null) {
			qzone.setShareMedia(urlImage);
		}
		mController.setShareMedia(qzone);

		// 4、QQ分享内容
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(content);
		qqShareContent.setTitle(title);
		if (urlImage != null) {
			qqShareContent.setShareMedia(urlImage);
		}
		qqShareContent.setTargetUrl(targetUrl);
		mController.setShareMedia(qqShareContent);
	}

	/**
	 * Call this after the content and handlers are set, because openShare shows the panel over
	 * this activity right away.
	 */
	public void setPlatform() {
		// 设置分享面板上为微信/朋友圈/QQ/QQ空间
		mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
		mController.openShare(UmenShareActivity.this, false);
	}

	public void addSinaPlatform() {
	}

	public void addQQQZonePlatform() {
		// 添加QQ、QZone平台
		// 参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP
		// kEY.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(
				UmenShareActivity.this, qqAppId, qqAppKey);
		qqSsoHandler.addToSocialSDK();

		// 添加QZone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
				UmenShareActivity.this, qqAppId, qqAppKey);
		qZoneSsoHandler.addToSocialSDK();
	}

	/**
	 * @功能描述 : 添加微信平台分享
	 */
	public void addWxPlatform() {
		UMWXHandler wxHandler = new UMWXHandler(UmenShareActivity.this,
				wxAppId, wxAppSecret);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(UmenShareActivity.this,
				wxAppId, wxAppSecret);
		// setToCircle(true) turns this second handler toward Moments, which is why two handlers
		// are built from the same credentials.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}
	
}
