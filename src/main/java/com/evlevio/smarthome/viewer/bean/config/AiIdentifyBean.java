package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * One identification result of a face: the names and their confidence.
 */
public class AiIdentifyBean {
    public float confidence;
    public List<AiName> nameList;

    public float getConfidence() {
        return confidence;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public List<AiName> getNameList() {
        return nameList;
    }

    public void setNameList(List<AiName> nameList) {
        this.nameList = nameList;
    }

    /** A recognised name in one language. */
    public static class AiName {
        public int languageid;
        public String aiName;

        public int getLanguageid() {
            return languageid;
        }

        public String getAiName() {
            return aiName;
        }
    }
}
