/*
 * Describes one camera of a device: what it can do (the ability and support fields), what it is
 * set to now (the cur, open-flag and mode fields), and its lenses, streams and privacy areas. Most
 * members are public fields with plain accessors; the derived answers test an ability value for
 * bit 0 or for a positive number, or match a lens id against zoomLensId. It crosses Android
 * component boundaries as a Parcelable that writes itself as a single Serializable, so every
 * nested object must be serializable too.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;

/**
 * One camera (sensor) of a device with its lenses, abilities and current settings.
 */
public class CameraBean implements Parcelable, Serializable {
    public int ptzMode;
    public com.evlevio.smarthome.viewer.constant.RingtoneSetAbilityEnum ringToneSetAbility;
    /**
     * Stored apart from streamCount, which is not derived from this list's size; nothing here
     * keeps the two in step.
     */
    public java.util.List<StreamBean> streamerList;
    public boolean supportSetOSD;
    /**
     * osdSetAbility is an int ability value beside the supportSetOSD and supportOSDSwitch
     * booleans; no accessor here derives one from another.
     */
    public int osdSetAbility;
    public int humanRegionAbility;
    public boolean supportHDR;
    public boolean supportIRLed;
    public int privacyMaskAbility;
    /**
     * supportTFCard and hasTFCard are independent booleans with their own setters; setting one
     * never changes the other.
     */
    public boolean supportTFCard;
    public boolean hasTFCard;
    public boolean supportMicrophone;
    public boolean supportWDR;
    /**
     * No equals override exists, so two CameraBean objects with the same camid are still different
     * objects, for example after a parcel round trip.
     */
    public int camid;
    public int streamCount;
    public List<LensBean> lensList;
    /**
     * curLensId and zoomLensId are separate ids; the current lens need not be the zoom lens, which
     * isZoomLens checks by id.
     */
    public int curLensId;
    public int zoomLensId;
    public int zoomAbility;
    /**
     * curZoom is a double while maxZoom is an int; a current value such as 2.5 is kept as is, and
     * nothing here clamps it to maxZoom.
     */
    public double curZoom;
    public int maxZoom;
    public int support3dpositon;
    public int rectifyAbility;
    public int antiFlickerAbility;
    public boolean supportPtz;
    public boolean cameraOpenFlag;
    public boolean micOpenFlag;
    public boolean supportOSDSwitch;
    public int fullColorMode;
    public int curScanFrequency;
    /**
     * May be null when unset; a switch on a null enum throws NullPointerException, so check first.
     */
    public IRModeEnum curIRWorkMode;
    public int curInversionType;
    public int inversionAbility;
    /** Horizontal mirror: ability (InversionTypeEnum.NOT_SUPPORT when absent) and current MIRROR_ENABLE / MIRROR_DISABLE. */
    public boolean hdrOpenFlag;
    public boolean wdrOpenFlag;
    /**
     * Set only through setIRCutMode; there is no getter, so readers use the public field.
     */
    public int irCutMode;
    /**
     * mirrorAbility and curMirrorType, like hdrOpenFlag, wdrOpenFlag and supportMicrophone, have
     * getters but no setters, so only direct field writes or deserialisation change them.
     */
    public int mirrorAbility;
    public int curMirrorType;
    /**
     * Volumes are stored as given ints; the setters do no range check.
     */
    public int curVolume;
    public int curMicVolume;
    public VoicePlayAbilityEnum voicePlayAbility;
    public List<PrivacyAreaBean> privacyList;

    /** Audio formats the camera supports (encType holds them as bit flags). */
    public AudioParamBean audioParam;

    public AudioParamBean getAudioParam() {
        return audioParam;
    }

    public int getCamid() {
        return camid;
    }

    public void setCamid(int camid) {
        this.camid = camid;
    }

    public int getStreamCount() {
        return streamCount;
    }

    public void setStreamCount(int streamCount) {
        this.streamCount = streamCount;
    }

    public List<LensBean> getLensList() {
        return lensList;
    }

    public void setLensList(List<LensBean> lensList) {
        this.lensList = lensList;
    }

    public int getCurLensId() {
        return curLensId;
    }

    public void setCurLensId(int curLensId) {
        this.curLensId = curLensId;
    }

    public int getZoomLensId() {
        return zoomLensId;
    }

    public void setZoomLensId(int zoomLensId) {
        this.zoomLensId = zoomLensId;
    }

    public int getZoomAbility() {
        return zoomAbility;
    }

    public void setZoomAbility(int zoomAbility) {
        this.zoomAbility = zoomAbility;
    }

    public double getCurZoom() {
        return curZoom;
    }

    public void setCurZoom(double curZoom) {
        this.curZoom = curZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public int getSupport3dpositon() {
        return support3dpositon;
    }

    public void setSupport3dpositon(int support3dpositon) {
        this.support3dpositon = support3dpositon;
    }

    public int getRectifyAbility() {
        return rectifyAbility;
    }

    public void setRectifyAbility(int rectifyAbility) {
        this.rectifyAbility = rectifyAbility;
    }

    public int getAntiFlickerAbility() {
        return antiFlickerAbility;
    }

    public void setAntiFlickerAbility(int antiFlickerAbility) {
        this.antiFlickerAbility = antiFlickerAbility;
    }

    public boolean isSupportPtz() {
        return supportPtz;
    }

    public void setSupportPtz(boolean supportPtz) {
        this.supportPtz = supportPtz;
    }

    public boolean isCameraOpenFlag() {
        return cameraOpenFlag;
    }

    public void setCameraOpenFlag(boolean cameraOpenFlag) {
        this.cameraOpenFlag = cameraOpenFlag;
    }

    public boolean isMicOpenFlag() {
        return micOpenFlag;
    }

    public void setMicOpenFlag(boolean micOpenFlag) {
        this.micOpenFlag = micOpenFlag;
    }

    public boolean isSupportOSDSwitch() {
        return supportOSDSwitch;
    }

    public void setSupportOSDSwitch(boolean supportOSDSwitch) {
        this.supportOSDSwitch = supportOSDSwitch;
    }

    public int getFullColorMode() {
        return fullColorMode;
    }

    public void setFullColorMode(int fullColorMode) {
        this.fullColorMode = fullColorMode;
    }

    public int getCurScanFrequency() {
        return curScanFrequency;
    }

    public void setCurScanFrequency(int curScanFrequency) {
        this.curScanFrequency = curScanFrequency;
    }

    public IRModeEnum getCurIRWorkMode() {
        return curIRWorkMode;
    }

    public void setCurIRWorkMode(IRModeEnum curIRWorkMode) {
        this.curIRWorkMode = curIRWorkMode;
    }

    public int getCurInversionType() {
        return curInversionType;
    }

    public void setCurInversionType(int curInversionType) {
        this.curInversionType = curInversionType;
    }

    public int getInversionAbility() {
        return inversionAbility;
    }

    public void setInversionAbility(int inversionAbility) {
        this.inversionAbility = inversionAbility;
    }

    public int getCurMicVolume() {
        return curMicVolume;
    }

    public void setCurMicVolume(int curMicVolume) {
        this.curMicVolume = curMicVolume;
    }

    public boolean isWdrOpenFlag() {
        return wdrOpenFlag;
    }

    public void setIRCutMode(int irCutMode) {
        this.irCutMode = irCutMode;
    }

    public boolean isHdrOpenFlag() {
        return hdrOpenFlag;
    }

    public int getMirrorAbility() {
        return mirrorAbility;
    }

    public int getCurMirrorType() {
        return curMirrorType;
    }

    public int getCurVolume() {
        return curVolume;
    }

    public void setCurVolume(int curVolume) {
        this.curVolume = curVolume;
    }

    public VoicePlayAbilityEnum getVoicePlayAbility() {
        return voicePlayAbility;
    }

    public void setVoicePlayAbility(VoicePlayAbilityEnum voicePlayAbility) {
        this.voicePlayAbility = voicePlayAbility;
    }

    public List<PrivacyAreaBean> getPrivacyList() {
        return privacyList;
    }

    public void setPrivacyList(List<PrivacyAreaBean> privacyList) {
        this.privacyList = privacyList;
    }

    /** Bit 0 of the ability set: the device can correct lens distortion. */
    public boolean supportRectifyAbility() {
        // rectifyAbility 3 gives 3 & 1 = 1, true; 2 gives 2 & 1 = 0, false; the higher bits never
        // affect this answer.
        return (rectifyAbility & 1) == 1;
    }

    public boolean supportAntiFlickerAbility() {
        // Any positive value counts; 0 and negatives do not, and the exact value is not inspected.
        return antiFlickerAbility > 0;
    }

    /** The lens that zooms optically is the one named by zoomLensId. */
    public boolean isZoomLens(LensBean lens) {
        // A null lens is never the zoom lens. zoomLensId defaults to 0, so until it is set a lens
        // whose id is 0 matches.
        return lens != null && lens.getLensId() == zoomLensId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object as one Serializable, so the elements of lensList, streamerList
        // and privacyList, and audioParam, must all be serializable or writing throws; flags are
        // not used.
        dest.writeSerializable(this);
    }

    public static final Creator<CameraBean> CREATOR = new Creator<CameraBean>() {
        @Override
        public CameraBean createFromParcel(Parcel in) {
            // Reads back a new instance by deserialisation and casts it; the cast throws if the
            // parcel holds another serialized type here.
            return (CameraBean) in.readSerializable();
        }

        @Override
        public CameraBean[] newArray(int size) {
            // Array of nulls of the asked size, as the Parcelable contract expects.
            return new CameraBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints camid, streamCount, the lens ids, curZoom and two flags only; lists and most
        // settings are left out.
        return "CameraBean{camid=" + camid + ", streamCount=" + streamCount + ", curLensId=" + curLensId + ", zoomLensId=" + zoomLensId
                + ", curZoom=" + curZoom + ", supportPtz=" + supportPtz + ", cameraOpenFlag=" + cameraOpenFlag + "}";
    }

    public java.util.List<StreamBean> getStreamerList() {
        return streamerList;
    }

    public void setStreamerList(java.util.List<StreamBean> streamerList) {
        this.streamerList = streamerList;
    }

    public boolean isSupportSetOSD() {
        return supportSetOSD;
    }

    public void setSupportSetOSD(boolean supportSetOSD) {
        this.supportSetOSD = supportSetOSD;
    }

    public int getOsdSetAbility() {
        return osdSetAbility;
    }

    public void setOsdSetAbility(int osdSetAbility) {
        this.osdSetAbility = osdSetAbility;
    }

    public int getHumanRegionAbility() {
        return humanRegionAbility;
    }

    public void setHumanRegionAbility(int humanRegionAbility) {
        this.humanRegionAbility = humanRegionAbility;
    }

    public boolean isSupportHDR() {
        return supportHDR;
    }

    public void setSupportHDR(boolean supportHDR) {
        this.supportHDR = supportHDR;
    }

    public boolean isSupportIRLed() {
        return supportIRLed;
    }

    public void setSupportIRLed(boolean supportIRLed) {
        this.supportIRLed = supportIRLed;
    }

    public int getPrivacyMaskAbility() {
        return privacyMaskAbility;
    }

    public void setPrivacyMaskAbility(int privacyMaskAbility) {
        this.privacyMaskAbility = privacyMaskAbility;
    }

    public boolean isSupportTFCard() {
        return supportTFCard;
    }

    public void setSupportTFCard(boolean supportTFCard) {
        this.supportTFCard = supportTFCard;
    }

    public boolean isSupportMicrophone() {
        return supportMicrophone;
    }

    public boolean isHasTFCard() {
        return hasTFCard;
    }

    public void setHasTFCard(boolean hasTFCard) {
        this.hasTFCard = hasTFCard;
    }

    public boolean isSupportWDR() {
        return supportWDR;
    }

    public void setSupportWDR(boolean supportWDR) {
        this.supportWDR = supportWDR;
    }

    /**
     * Same positive-value rule as supportAntiFlickerAbility; privacyList is not consulted, so this
     * can be true while the list is null or empty.
     */
    public boolean supportPrivacyMaskAbility() {
        return privacyMaskAbility > 0;
    }

    public com.evlevio.smarthome.viewer.constant.RingtoneSetAbilityEnum getRingToneSetAbility() {
        return ringToneSetAbility;
    }

    public void setRingToneSetAbility(com.evlevio.smarthome.viewer.constant.RingtoneSetAbilityEnum ringToneSetAbility) {
        this.ringToneSetAbility = ringToneSetAbility;
    }

    /**
     * ptzMode is an int kept apart from supportPtz; neither is derived from the other here.
     */
    public int getPtzMode() {
        return ptzMode;
    }

    public void setPtzMode(int ptzMode) {
        this.ptzMode = ptzMode;
    }
}
