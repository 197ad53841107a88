/*
 * Abstract binding base for a layout with twenty views, one nested binding and two bindable
 * variables. A concrete subclass looks up each view, casts it to the declared type and hands it to
 * the constructor, which stores it in a final public field. The variables work differently. Their
 * setters are abstract, so the subclass decides how a new WelroVoActions or ApDirectConnectBean is
 * stored and what follows. The getters here only read the m-prefixed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.welrovo.WelroVoActions;

import com.torrelia.hubiotmodule.apModle.ApDirectConnectBean;

public abstract class ApDirectConnectBaseBinding extends ViewDataBinding {
  public final android.widget.RelativeLayout rootLayout;
  public final androidx.appcompat.widget.LinearLayoutCompat contentLayout;
  public final android.view.View dividerView;
  public final androidx.appcompat.widget.AppCompatImageView backImage;
  public final androidx.appcompat.widget.AppCompatImageView closeImage;
  public final androidx.appcompat.widget.LinearLayoutCompat passwordLayout;
  public final androidx.appcompat.widget.AppCompatTextView titleText;
  public final androidx.appcompat.widget.LinearLayoutCompat ssidLayout;
  public final androidx.appcompat.widget.AppCompatImageView wifiIcon;
  public final androidx.appcompat.widget.AppCompatRadioButton selectRadio;
  public final androidx.appcompat.widget.LinearLayoutCompat hintLayout;
  public final androidx.appcompat.widget.AppCompatImageView arrowImage;
  public final androidx.appcompat.widget.AppCompatTextView nameText;
  public final android.widget.TextView statusText;
  public final android.widget.TextView detailText;
  public final android.widget.Button connectButton;
  public final androidx.appcompat.widget.LinearLayoutCompat bottomLayout;
  public final androidx.appcompat.widget.LinearLayoutCompat footerLayout;
  public final androidx.appcompat.widget.AppCompatTextView tipText;
  /**
   * This field holds a CruiseBinding object, not a View, so the views it wraps are reached through
   * that binding's own fields.
   */
  public final CruiseBinding loadingView;
  public final android.widget.ImageView logoImage;
  /**
   * Nothing in this class assigns this public field, so getDeviceInfo returns null until a
   * subclass setter or other code writes it.
   */
  public WelroVoActions mDeviceInfo;
  /**
   * This field behaves like mDeviceInfo: it defaults to null and getConnectBean reads it.
   */
  public ApDirectConnectBean mConnectBean;

  /**
   * _localFieldCount goes straight to ViewDataBinding for its observable-field bookkeeping. The
   * other arguments are stored one-to-one in the same-named fields, in the order they are
   * declared.
   */
  public ApDirectConnectBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , android.widget.RelativeLayout rootLayout
      , androidx.appcompat.widget.LinearLayoutCompat contentLayout
      , android.view.View dividerView
      , androidx.appcompat.widget.AppCompatImageView backImage
      , androidx.appcompat.widget.AppCompatImageView closeImage
      , androidx.appcompat.widget.LinearLayoutCompat passwordLayout
      , androidx.appcompat.widget.AppCompatTextView titleText
      , androidx.appcompat.widget.LinearLayoutCompat ssidLayout
      , androidx.appcompat.widget.AppCompatImageView wifiIcon
      , androidx.appcompat.widget.AppCompatRadioButton selectRadio
      , androidx.appcompat.widget.LinearLayoutCompat hintLayout
      , androidx.appcompat.widget.AppCompatImageView arrowImage
      , androidx.appcompat.widget.AppCompatTextView nameText
      , android.widget.TextView statusText
      , android.widget.TextView detailText
      , android.widget.Button connectButton
      , androidx.appcompat.widget.LinearLayoutCompat bottomLayout
      , androidx.appcompat.widget.LinearLayoutCompat footerLayout
      , androidx.appcompat.widget.AppCompatTextView tipText
      , CruiseBinding loadingView
      , android.widget.ImageView logoImage
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.passwordLayout = passwordLayout;
    this.titleText = titleText;
    this.ssidLayout = ssidLayout;
    this.wifiIcon = wifiIcon;
    this.selectRadio = selectRadio;
    this.hintLayout = hintLayout;
    this.arrowImage = arrowImage;
    this.nameText = nameText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.connectButton = connectButton;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.tipText = tipText;
    this.loadingView = loadingView;
    this.logoImage = logoImage;
  }

  /**
   * This setter is abstract, so storing the value and any later work is left to the subclass; this
   * type alone defines no behaviour for it.
   */
  public abstract void setDeviceInfo(WelroVoActions deviceInfo);

  /**
   * Like setDeviceInfo, this setter is abstract, and the value reaches mConnectBean only if a
   * subclass implementation writes it there.
   */
  public abstract void setConnectBean(ApDirectConnectBean connectBean);

  /**
   * Returns the field directly, without locking, so it sees whatever was last written to
   * mDeviceInfo.
   */
  public WelroVoActions getDeviceInfo() {
    return mDeviceInfo;
  }

  public ApDirectConnectBean getConnectBean() {
    return mConnectBean;
  }
}
