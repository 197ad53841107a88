/*
 * A WebView subclass that hosts a page wired to native device features. It configures settings and
 * installs a chrome client for file choosing and permission prompts, a view client for error
 * display and URL routing, and a JavaScript bridge registered as "AndroidXM". Page scripts call
 * bridge methods, which check or request runtime permissions, read a location fix or drive audio,
 * and answer by loading javascript: URLs that call page functions such as hollyPermissionCallback
 * and hollyGetLocation. File-chooser callbacks wait in mUploadMessageForAndroid5 while a camera or
 * picker activity runs. The host activity forwards permission results to
 * requestPermissionsResultCallBack and calls onDestory at teardown.
 */
package com.torrelia.care.viewer.webview.servierutil.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;

import annotation.ApiLevelRequired;

import com.torrelia.framwork.dialog.PermissionTopRemarkDialog;

import app.mediacapture.MediaUtils;

import app.util2.ToastUtil;

import callback.ConfirmDialogListener;
import callback.OnPopupCancelListener;
import callback.OnPopupItemClickListener;
import callback.WebViewCallback;

import audio.AudioController;

import model.PopupItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XMWebView extends WebView
{
  /**
   * Created by showProgress; only one is live at a time because showProgress returns early while
   * it is showing.
   */
  private ProgressDialog dialog;
  /**
   * Host activity, cast from the constructor's Context, so creating this view with a non-Activity
   * context throws ClassCastException.
   */
  private Activity context;
  private Handler mHandler;

  private LocationManager mLocationManager;
  /**
   * Pending file-chooser callback, stored just before a capture or picker activity is launched and
   * reset to null if that launch throws.
   */
  private ValueCallback<Uri[]> mUploadMessageForAndroid5;
  
  /**
   * Set once by setNetErrorView; while null, onReceivedError never hides the page.
   */
  private View mNetErrorView;
  private WebViewCallback mWebviewCallBack;
  private TimerTaskRunnable myTimerTaskRunnable;
  private GeoLocationListener mLocationListener;
  private PermissionTopRemarkDialog mPermissionTopRemarkDialog;
  /**
   * Set to true before each runtime permission request and to false when a request comes back
   * denied.
   */
  private boolean isShowPermissionTopRemarkDialog = true;
  
  public XMWebView(Context paramContext)
  {
    super(paramContext);
    initView(paramContext);
  }
  
  public XMWebView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView(paramContext);
  }

  
  private void initView(Context paramContext){
	  // Every later dialog, permission request and startActivityForResult call goes through this
	  // activity reference.
	  context= (Activity)paramContext;
	  mHandler=new Handler();
	  initLocation();
	  WebSettings localWebSettings = getSettings();
	  
	  // JavaScript must be on for the "AndroidXM" bridge and for the javascript: callbacks this
	  // class loads.
	  localWebSettings.setJavaScriptEnabled(true);
	  localWebSettings.setAllowFileAccess(true);
	  localWebSettings.setBlockNetworkImage(false);
	  localWebSettings.setBuiltInZoomControls(true);
	  localWebSettings.setSupportZoom(true);
	  localWebSettings.setDisplayZoomControls(false);
	  // LOAD_NO_CACHE makes every page load go to the network rather than reuse cached responses.
	  localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	  localWebSettings.setDefaultFontSize(18);
	  localWebSettings.setDefaultTextEncodingName("utf-8");
	  localWebSettings.setDomStorageEnabled(true);
	  localWebSettings.setGeolocationEnabled(true);
	  // Lets page media, such as WebRTC audio, start playing without the user tapping first.
	  localWebSettings.setMediaPlaybackRequiresUserGesture(false);
	  localWebSettings.setUseWideViewPort(true);
	  localWebSettings.setLoadWithOverviewMode(true);

	
	  setWebChromeClient(new WebChromeHandler());
	  
	  setWebViewClient(new WebViewHandler());

	  // onDestory removes the interface under this same name, so the two strings must stay in
	  // step.
	  addJavascriptInterface(new JsBridge(), "AndroidXM");
	  
	  // Downloads are not fetched here; the URL is handed to any app that can view it, and a short
	  // toast appears if none can.
	  setDownloadListener(new DownloadListener()
      {
		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
	        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	        try {
	        	context.startActivity(intent);
	        } catch (ActivityNotFoundException e) {
	        	ToastUtil.showShort("没有可以打开此文件的应用");
	        }
		}
      });
  }
  public void dismissProgress(){
	  
	  if(dialog!=null&&dialog.isShowing()){
		  dialog.dismiss();
	  }
  }
  public ValueCallback<Uri[]> getmUploadMessageForAndroid5()
  {
    return this.mUploadMessageForAndroid5;
  }
  
  
  private void initLocation()
  {
    this.mLocationManager = ((LocationManager)context.getSystemService(Context.LOCATION_SERVICE));
    this.mLocationListener = new GeoLocationListener();
  }

  /**
   * Only the first entry of grantResults is checked. For example, {PERMISSION_GRANTED} or an empty
   * array only closes the remark dialog, while {PERMISSION_DENIED} clears the flag and opens the
   * settings prompt for permissions[0].
   */
  public void requestPermissionsResultCallBack(int requestCode,String[] permissions, int[] grantResults)
  {
    if ((grantResults == null) || (grantResults.length == 0) || (grantResults[0] != PackageManager.PERMISSION_DENIED))
    {
      if ((this.mPermissionTopRemarkDialog != null) && (this.mPermissionTopRemarkDialog.isShowing()))
      {
        this.mPermissionTopRemarkDialog.dismiss();
        this.mPermissionTopRemarkDialog = null;
      }
      return;
    }
    
    this.isShowPermissionTopRemarkDialog = false;
    
    // The settings prompt is a separate ComfirmDialog, not mPermissionTopRemarkDialog, so this
    // test depends only on the remark dialog's state.
    if ((this.mPermissionTopRemarkDialog == null) || (!this.mPermissionTopRemarkDialog.isShowing()))
          showSettingPermissionDialog(permissions[0]);

    if ((this.mPermissionTopRemarkDialog != null) && (this.mPermissionTopRemarkDialog.isShowing()))
    {
      this.mPermissionTopRemarkDialog.dismiss();
      this.mPermissionTopRemarkDialog = null;
    }
  }

  
  /**
   * Takes effect only on the first call made while this view already has a ViewGroup parent; later
   * calls and calls before attachment are ignored. The error view is appended after the parent's
   * existing children and starts out hidden.
   */
  public void setNetErrorView(View errorView)
  {
    if ((this.mNetErrorView == null) && (getParent() != null) && ((getParent() instanceof ViewGroup)))
    {
      ViewGroup localViewGroup = (ViewGroup)getParent();
      localViewGroup.addView(errorView, localViewGroup.getChildCount());
      errorView.setVisibility(View.GONE);
      this.mNetErrorView = errorView;
    }
  }
  
  /**
   * Reverses the view swap made in onReceivedError and reloads the current page.
   */
  public void setNetNormalView()
  {
    setVisibility(View.VISIBLE);
    if (this.mNetErrorView != null)
      this.mNetErrorView.setVisibility(View.GONE);
    reload();
  }
 
  public void setWebviewCallback(WebViewCallback paramWebViewCallback)
  {
    this.mWebviewCallBack = paramWebViewCallback;
  }
  
  public void setmUploadMessageForAndroid5(ValueCallback<Uri[]> paramValueCallback)
  {
    this.mUploadMessageForAndroid5 = paramValueCallback;
  }
  
  /**
   * isShow sets whether back or outside taps can cancel the dialog; a call made while a dialog is
   * showing is ignored, message included.
   */
  public void showProgress(String msg,boolean isShow){
	  if(dialog!=null&&dialog.isShowing()){
		  return;
	  }
	  dialog=new ProgressDialog(context);
	  dialog.setCancelable(isShow);
	  dialog.setMessage(msg);
	  dialog.show();
  }
  public class JsBridge
  {
    public JsBridge() {
		}
    public final void checkPermission(final String permissionType, final String[] permissions){
      if(MediaUtils.hasPermissions(context, permissions)){
    	  myLoadUrl("javascript:hollyPermissionCallback('" + permissionType + "',true)");
      }else{
    	  final String permission = checkPermissionDenied(permissions);
    	  if (!TextUtils.isEmpty(permission))
    	  {
    	     MediaUtils.handler.post(new Runnable()
    	     {
    	        public void run()
    	        {
    	           showSettingPermissionDialog(permission);
    	        }
    	     });
    	  }else{
    		  requestPermissionDialog(permissionType, permissions);
    	  }
    	 // The false answer is sent right away, before the user responds, so the page must ask
    	 // again once access is granted.
    	 myLoadUrl("javascript:hollyPermissionCallback('" + permissionType + "',false)");
      }
	}

	/**
	 * Bridge methods run on a WebView background thread, so the work is posted to this view's UI
	 * thread. "camera" is answered true without any check, and an unrecognised action gets no
	 * callback at all.
	 */
	@JavascriptInterface
    public void getHollyPermission(final String action)
    {
      post(new Runnable()
      {
        public void run()
        { 
          if ("location".equals(action)){
        	  checkPermission(action, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
          }
          else if ("record_audio".equals(action)){
        	  checkPermission(action, new String[]{"android.permission.RECORD_AUDIO"});
          }
          else if ("camera".equals(action)){
        	  myLoadUrl("javascript:hollyPermissionCallback('" + action + "',true)");
          }
        }
      });
    }
    /**
     * Runs directly on the bridge thread. The network provider is preferred over gps, so enabled
     * providers [gps, passive] yield gps and [network, gps] yield network. Any exception from
     * requesting updates is reported to the page as a failure.
     */
    @JavascriptInterface
    public void getLocation()
    {
      if (!MediaUtils.hasPermissions(context, new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" }))
      {
    	myLoadUrl("javascript:hollyGetLocationFailed('没有定位权限')");
        return;
      }
      List<String> localList = mLocationManager.getProviders(true);
      String provider="";
      if(localList.contains("network")){
    	  provider="network";
      }else if (localList.contains("gps")){
    	  provider="gps";
      }else{
    	  myLoadUrl("javascript:hollyGetLocationFailed('没有可用的位置提供器')");
    	  return;
      }
    
      try
      {
        // Zero interval and zero distance ask for the earliest fix; GeoLocationListener
        // unregisters itself after the first one.
        mLocationManager.requestLocationUpdates(provider, 0L, 0.0F, mLocationListener);
      }
      catch (Exception localException)
      {
        myLoadUrl("javascript:hollyGetLocationFailed('定位失败,可能没有定位权限')");
      }
    }
    
    
    /**
     * "0" turns the speaker off and "1" turns it on; other values only switch the audio mode to
     * in-communication.
     */
    @JavascriptInterface
    public void webrtcAudioDeviceEvent(final String jName){
    	 post(new Runnable(){

			@Override
			public void run() {
				AudioController mAudioController=new AudioController(getContext());
				mAudioController.setMode(AudioManager.MODE_IN_COMMUNICATION);
				if(jName.equals("0")){
					mAudioController.setSpeakerEnabled(false);
				}else if(jName.equals("1")){
					mAudioController.setSpeakerEnabled(true);
				}
				
			}
    		 
    	 });
    }
    
    /**
     * Does nothing unless a callback is set. For callBye and clientShutDown events, audio is put
     * back in normal mode with speaker and mic off. Unparseable JSON is only logged, and the raw
     * event string is still passed to the callback.
     */
    @JavascriptInterface
    public void webrtcEvent(final String eventStrJson){
    	 post(new Runnable(){

			@Override
			public void run() {
				if(mWebviewCallBack!=null){
				 try {
					 String eventType=  new JSONObject(eventStrJson).getString("eventType");
	            	if("callBye".equals(eventType)||"clientShutDown".equals(eventType)){
						AudioController mAudioController=new AudioController(getContext());
						mAudioController.setMode(AudioManager.MODE_NORMAL);
						mAudioController.setSpeakerEnabled(false);
						mAudioController.setMicEnabled(false);
	            	}
				} catch (JSONException e) {
					e.printStackTrace();
				}
					mWebviewCallBack.onWebrtcEvent(eventStrJson);
				}
			}
    		 
    	 });
    }
    
    /**
     * "0" disables the microphone, "1" enables it, and any other value leaves it unchanged.
     */
    @JavascriptInterface
    public void webrtcMicEvent(final String jName){
    	 post(new Runnable(){

			@Override
			public void run() {
				AudioController mAudioController=new AudioController(getContext());
				if(jName.equals("0")){
					mAudioController.setMicEnabled(false);
				}else if(jName.equals("1")){
					mAudioController.setMicEnabled(true);
				}
			
				
			}
    		 
    	 });
    }
  }
  
  public class WebChromeHandler extends WebChromeClient
  {
    public WebChromeHandler() {
			}

	public final void handleFileChooser(final ValueCallback paramValueCallback, WebChromeClient.FileChooserParams paramFileChooserParams)
    {
      if (paramFileChooserParams.getAcceptTypes().length != 0)
      {
        String acceptType = paramFileChooserParams.getAcceptTypes()[0];
        if (acceptType.startsWith("image"))
        {
          ArrayList<PopupItem> localList = new ArrayList<>();
          localList.add(new PopupItem("拍照", "使用手机相机进行拍照发送"));
          localList.add(new PopupItem("相册", "选择手机相册图片发送"));
          new CustomPopupWindow(context, "请选择图片上传方式", localList, new OnPopupItemClickListener()
          {
            @Override
            public void onItemClick(int position, PopupWindow paramPopupWindow)
            {
              if (position == 0)
              {
                boolean camera = MediaUtils.hasPermission(context, "android.permission.CAMERA");
                if (!camera)
                {
                  // With camera permission missing, either branch requests it through
                  // requestPermissionDialog and dismisses the popup.
                  if(ActivityCompat.shouldShowRequestPermissionRationale(context, "android.permission.CAMERA")){
                	     requestPermissionDialog("camera", new String[]{"android.permission.CAMERA"});
                	     paramPopupWindow.dismiss();
                  }
                
                  else
                  {
                	ToastUtil.showShort("请检查摄像头权限和存储权限是否开启！");
                    paramPopupWindow.dismiss();
                    requestPermissionDialog("camera", new String[]{"android.permission.CAMERA"});
                  }

                  // The chooser is answered with null so WebView finishes this request and can
                  // open a chooser again after permission is granted.
                  paramValueCallback.onReceiveValue(null);
                  return;
                }
                try
                {
                  mUploadMessageForAndroid5 = paramValueCallback;
                  // The photo is written to the path from MediaUtils.getPhotoPath; its result
                  // comes back to the activity under request code 65532.
                  context.startActivityForResult(MediaUtils.createImageCaptureIntent(context, MediaUtils.getPhotoPath(context)),65532);
                }
                catch (Exception localException)
                {
                  paramValueCallback.onReceiveValue(null);
                  mUploadMessageForAndroid5 = null;
                  MediaUtils.showToast(context, localException.getMessage());
                }
                paramPopupWindow.dismiss();
              }
              else if (position == 1)
              {
                paramPopupWindow.dismiss();
                mUploadMessageForAndroid5 = paramValueCallback;
                Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
                localIntent.addCategory("android.intent.category.OPENABLE");
                localIntent.setType("image/*");
                // The picked image returns to the activity under request code 65534, shared by
                // every picker flow here.
                context.startActivityForResult(Intent.createChooser(localIntent, "File Browser"), 65534);
              }
            }
          }
          , new OnPopupCancelListener()
          {
            @Override
            public void onCancel()
            {
              // Dismissing the popup without a choice answers null, so the page's file input stays
              // usable.
              paramValueCallback.onReceiveValue(null);
            }
          }
           ).showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        else if (acceptType.startsWith("video"))
        {
          ArrayList<PopupItem> localList = new ArrayList<>();
          localList.add(new PopupItem("录像", "使用手机相机进行录像发送"));
          localList.add(new PopupItem("视频文件", "选择手机视频文件发送"));
          new CustomPopupWindow(context, "请选择图片上传方式", localList, new OnPopupItemClickListener()
          {
            @Override
            public void onItemClick(int position, PopupWindow paramPopupWindow)
            {
              if (position == 0)
              {
                boolean camera = MediaUtils.hasPermission(context, "android.permission.CAMERA");
                if (!camera)
                {
                  // In this rationale branch the popup stays open and the callback is not answered
                  // here, while the other branch answers null first.
                  if (ActivityCompat.shouldShowRequestPermissionRationale(context, "android.permission.CAMERA")){
                	  requestPermissionDialog("camera", new String[]{"android.permission.CAMERA"});
                  }else{
                	  ToastUtil.showShort("请检查摄像头权限和存储权限是否开启！");
                	  paramPopupWindow.dismiss();
                	  paramValueCallback.onReceiveValue(null);
                	  requestPermissionDialog("camera", new String[]{"android.permission.CAMERA"});
                  }
                    
                  return;
                }
                try
                {
                    mUploadMessageForAndroid5 = paramValueCallback;
                    // The recorded video returns to the activity under request code 65530.
                    context.startActivityForResult(MediaUtils.createVideoCaptureIntent(context), 65530);
                }
                catch (Exception localException)
                {
                	paramValueCallback.onReceiveValue(null);
                  mUploadMessageForAndroid5 = null;
                  MediaUtils.showToast(context, localException.getMessage());
                }
                paramPopupWindow.dismiss();
              }
              else if (position == 1)
              {
                paramPopupWindow.dismiss();
                mUploadMessageForAndroid5 = paramValueCallback;
                Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
                localIntent.addCategory("android.intent.category.OPENABLE");
                localIntent.setType("video/*");
                context.startActivityForResult(Intent.createChooser(localIntent, "File Browser"), 65534);
              }
            }
          }
          , new OnPopupCancelListener()
          {
            @Override
            public void onCancel()
            {
              paramValueCallback.onReceiveValue(null);
            }
          }
           ).showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        else
        {
    
          // Other accept types skip the popup and open a picker for any file type.
          mUploadMessageForAndroid5 = paramValueCallback;
          Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
          localIntent.addCategory("android.intent.category.OPENABLE");
          localIntent.setType("*/*");
          context.startActivityForResult(Intent.createChooser(localIntent, "File Browser"), 65534);
        }
      }
      else
      {
        // No accept types at all takes the same generic picker path.
        mUploadMessageForAndroid5 = paramValueCallback;
        Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
        localIntent.addCategory("android.intent.category.OPENABLE");
        localIntent.setType("*/*");
        context.startActivityForResult(Intent.createChooser(localIntent, "File Browser"), 65534);
      }
    }
    
    @Override
    public boolean onConsoleMessage(ConsoleMessage paramConsoleMessage)
    {
      paramConsoleMessage.message();
      return super.onConsoleMessage(paramConsoleMessage);
    }
    
    /**
     * The third invoke argument is false, so WebView does not keep the choice and asks again on
     * the next request from the same origin.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback paramCallback)
    {
      new ComfirmDialog(context, "提示", origin + " 请求获取您的位置信息", "拒绝", "允许", new ConfirmDialogListener()
      {
        @Override
        public void onCancel(Dialog paramDialog)
        {
          paramCallback.invoke(origin, false, false);
          paramDialog.dismiss();
        }

        @Override
        public void onConfirm(Dialog paramDialog)
        {
          paramCallback.invoke(origin, true, false);
          paramDialog.dismiss();
        }
      }).show();
    }
    
    /**
     * Confirming grants every resource the page asked for in one step, whether camera, microphone
     * or both.
     */
    @Override
    public void onPermissionRequest(final PermissionRequest paramPermissionRequest){
      new ComfirmDialog(context, "提示", paramPermissionRequest.getOrigin() + " 请求使用相机或麦克风", "拒绝", "允许", new ConfirmDialogListener()
      {
        @Override
        public void onCancel(Dialog paramDialog)
        {
          paramPermissionRequest.deny();
          paramDialog.dismiss();
        }

        @Override
        public void onConfirm(Dialog paramDialog)
        {
          paramPermissionRequest.grant(paramPermissionRequest.getResources());
          paramDialog.dismiss();
        }
      }).show();
    }
    
    /**
     * Empty titles and titles that look like URLs (starting with "http" or containing "html?") are
     * not reported; the rest reach the callback on the UI thread.
     */
    @Override
    public void onReceivedTitle(WebView paramWebView, final String title)
    {
      super.onReceivedTitle(paramWebView, title);
      if ((mWebviewCallBack == null) || (TextUtils.isEmpty(title)) || (title.startsWith("http")) || (title.contains("html?"))){ 
    	  return;
      }
      post(new Runnable()
      {
        public void run()
        {
          mWebviewCallBack.onTitleChanged(title);
        }
      });
    }
    
    @Override
    public boolean onShowFileChooser(WebView paramWebView, ValueCallback paramValueCallback, WebChromeClient.FileChooserParams paramFileChooserParams){
      handleFileChooser(paramValueCallback, paramFileChooserParams);
      return true;
    }
  }
  
  public class WebViewHandler extends WebViewClient
  {
    public WebViewHandler() {
		}

    /**
     * The callback can handle the error itself by returning true. Otherwise the page is hidden and
     * the error view shown only when the failed request's URL equals the page's current URL, so a
     * failing subresource leaves the page visible.
     */
    @Override
    public void onReceivedError(WebView paramWebView, WebResourceRequest paramWebResourceRequest, WebResourceError paramWebResourceError)
    {
      if (((mWebviewCallBack == null) || (!mWebviewCallBack.onLoadError(paramWebResourceRequest.getUrl().toString(), paramWebResourceError.getErrorCode()))) && (paramWebView.getUrl().equals(paramWebResourceRequest.getUrl().toString())) && (mNetErrorView != null)){
        mNetErrorView.setVisibility(View.VISIBLE);
        paramWebView.setVisibility(View.GONE);
      }
    }
    
    /**
     * tel:, sms: and mailto: links go to the system, and a launch failure is swallowed while still
     * returning true. Every other URL is loaded inside this same view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String url)
    {
      if ((url.startsWith("tel:")) || (url.startsWith("sms:")) || (url.startsWith("mailto:")))
        try
        {
          context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
          return true;
        }
        catch (Exception localException)
        {
        	return true;
        }
      paramWebView.loadUrl(url);
      return true;
    }
  }
  
  /**
   * Reports one fix: longitude then latitude go to hollyGetLocation as quoted strings on the UI
   * thread, and updates are then removed.
   */
  public class GeoLocationListener implements LocationListener
  {
    public GeoLocationListener()
    {
    }
    
    @Override
    public void onLocationChanged(final Location paramLocation)
    {
      XMWebView.this.post(new Runnable()
      {
    	public void run()
        {
          loadUrl("javascript:hollyGetLocation('" + paramLocation.getLongitude() + "','" + paramLocation.getLatitude() + "')");
          removeLocationUpdatesListener();
        }
      });
    }
    
    @Override
    public void onProviderDisabled(String provider)
    {
    }
    
    @Override
    public void onProviderEnabled(String provider)
    {
    }
    
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
    }
  }
  
  /**
   * Updates are removed only while location permission is still held and the manager exists;
   * onDestory calls this before clearing the manager.
   */
  private void removeLocationUpdatesListener()
  {
    if (MediaUtils.hasPermissions(context, new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" }))
      if (this.mLocationManager != null)
        this.mLocationManager.removeUpdates(this.mLocationListener);
  }
  
  public interface DialogCallback
  {
  }
  
  public abstract class TimerTaskRunnable
    implements Runnable
  {
  }

/**
 * Maps the type string to a request code, for example "location" to 3 and "record_audio" to 2, and
 * closes any remark dialog before the system prompt appears. The result arrives at the activity
 * under that code.
 */
@ApiLevelRequired
  private void requestPermissionDialog(String permissionType, String[] permissions)
  {
	// request codes: 1 camera, 2 record_audio, 3 location, 0 anything else
	int requestCode=1;
	this.isShowPermissionTopRemarkDialog = true;
	
	if("location".equals(permissionType)){
		requestCode = 3;
	}else if("record_audio".equals(permissionType)){
		requestCode = 2; 
	}else if(!"camera".equals(permissionType)){
		requestCode=0;
	}
	if ((this.mPermissionTopRemarkDialog != null) && (this.mPermissionTopRemarkDialog.isShowing()))
    {
      this.mPermissionTopRemarkDialog.dismiss();
      this.mPermissionTopRemarkDialog = null;
    }
	  if (this.isShowPermissionTopRemarkDialog){	    
		  if (this.mPermissionTopRemarkDialog != null) {
			  this.mPermissionTopRemarkDialog.isShowing();
		  }
      }
      
		// Activity.requestPermissions requires API 23 or later.
		context.requestPermissions(permissions, requestCode);

}
/**
 * Sends the javascript: URL through MediaUtils.handler instead of calling loadUrl in place, so
 * code running on the bridge thread can use it.
 */
private void myLoadUrl(final String jsUrl){
	MediaUtils.handler.post(new Runnable(){

		@Override
		public void run() {
			loadUrl(jsUrl);
		}
		
	});
}

/**
 * Returns the first permission whose rationale flag is set, or "" if none is. For
 * [ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION] where only the second is flagged, the result is
 * ACCESS_COARSE_LOCATION.
 */
private String checkPermissionDenied(String[] permissions)
{
  String deniedPermission = "";
  for (int i = 0;; i++)
  {
    if (i >= permissions.length)
      return deniedPermission;
    if (ActivityCompat.shouldShowRequestPermissionRationale(context, permissions[i]))
    {
      deniedPermission = permissions[i];
      return deniedPermission;
    }
  }
}

/**
 * Builds the prompt text from the permission. An unlisted permission leaves title and message
 * empty, yet the dialog still appears. Confirming opens this app's system details page, where the
 * user can turn the permission on.
 */
private void showSettingPermissionDialog(String permission)
{
  String title = "";
  String msg = "";
  if (("android.permission.ACCESS_FINE_LOCATION".equals(permission)) || ("android.permission.ACCESS_COARSE_LOCATION".equals(permission)))
  {
	title = "定位权限";
	msg = "无法在地图上面显示您当前地理位置";
  }else if ("android.permission.RECORD_AUDIO".equals(permission)){
	  title="麦克风权限";
	  msg="无法录取您的语音,进行发送语音消息";
  }else if("android.permission.CAMERA".equals(permission)){
	  title="相机权限";
	  msg="无法调用系统相机实现拍照，录制视频进行发送图片和视频消息";
  }else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)){
		  title="存储权限";
		  msg="无法存储下载的文件和视频";
  }
  new ComfirmDialog(context, "提示", "未获得"+title+","+msg+",要使用此功能,请前往设置系统里面开启权限", "取消", "确定", new ConfirmDialogListener()
  {
    @Override
    public void onCancel(Dialog paramDialog)
    {

      paramDialog.dismiss();
    }
    
    @Override
    public void onConfirm(Dialog paramDialog)
    {
    	Intent intent = new Intent();
		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		Uri uri = Uri.fromParts("package", context.getPackageName(), null);
		intent.setData(uri);
		context.startActivity(intent);
     
      paramDialog.dismiss();
    }
  }).show();
}

/**
 * Views and the bridge are detached before destroy(). Location updates are then stopped and the
 * callback and manager references are dropped, so later location work finds no manager.
 */
public void onDestory(){
	removeAllViews();
	removeJavascriptInterface("AndroidXM");
	destroy();
	if (mWebviewCallBack!=null){
		mWebviewCallBack=null;
	}
	if (mLocationManager!=null){
	      removeLocationUpdatesListener();
	      mLocationManager = null;
    }
}
/**
 * pauseTimers pauses JavaScript timers for every WebView in the process, not just this one;
 * onResume restarts them with resumeTimers.
 */
@Override
public void onPause() {
	super.onPause();
	pauseTimers();
}
@Override
public void onResume() {
	super.onResume();
	resumeTimers();
}
}
