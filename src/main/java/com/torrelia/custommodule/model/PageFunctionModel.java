/*
 * Holds one boolean flag per page or feature, grouped by screen in nested classes that follow the
 * config's nesting. Me holds Help and About, Home holds Feedback, and Login holds two LoginRegion
 * groups. Every group is created with the model, and each flag starts false by Java default. A
 * fresh model therefore returns non-null groups with every flag off until something sets them. All
 * fields are public, so they can be set directly as well as read through the getters.
 */
package com.torrelia.custommodule.model;

/** Which pages and functions this build of the app shows; read from the app's config file. */
public class PageFunctionModel {
    public Me me = new Me();
    public Login login = new Login();
    public LiveVideo liveVideo = new LiveVideo();
    public Tabbar tabbar = new Tabbar();
    public Ad ad = new Ad();
    public Home home = new Home();

    /**
     * The getters return the held group instances, not copies, so changes made through them change
     * this model.
     */
    public Me getMe() { return me; }
    public Login getLogin() { return login; }
    public LiveVideo getLiveVideo() { return liveVideo; }
    public Tabbar getTabbar() { return tabbar; }
    public Ad getAd() { return ad; }
    public Home getHome() { return home; }

    /**
     * Flags for the Me page. Help and About are nested groups, each with its own show flag.
     */
    public static class Me {
        public boolean myPoints, cloudStorage, intelligentService, album, discover;
        public Help help = new Help();
        public About about = new About();

        public boolean getMyPoints() { return myPoints; }
        public boolean isCloudStorage() { return cloudStorage; }
        public boolean isIntelligentService() { return intelligentService; }
        public boolean isAlbum() { return album; }
        public boolean isDiscover() { return discover; }
        public Help getHelp() { return help; }
        public About getAbout() { return about; }
    }

    public static class Help {
        /**
         * Besides its show flag, Help has five separate item flags. Nothing here ties them to
         * show, so an item can be true while show is false.
         */
        public boolean show, contactUs, faq, feedback, sendLog, dNetTutorial;

        public boolean isShow() { return show; }
        public boolean isContactUs() { return contactUs; }
        public boolean isFaq() { return faq; }
        public boolean isFeedback() { return feedback; }
        public boolean isSendLog() { return sendLog; }
        public boolean getDNetTutorial() { return dNetTutorial; }
    }

    public static class About {
        public boolean show;

        public boolean isShow() { return show; }
    }

    /**
     * Separate sign-in options for the mainland (domestic) and abroad (foreign). Both start with
     * every flag false.
     */
    public static class Login {
        public LoginRegion domestic = new LoginRegion();
        public LoginRegion foreign = new LoginRegion();

        public LoginRegion getDomestic() { return domestic; }
        public LoginRegion getForeign() { return foreign; }
    }

    /** Sign-up and sign-in ways offered in one region (mainland or abroad). */
    public static class LoginRegion {
        /**
         * Ten independent flags. Nothing here makes them exclusive, so any mix, including none,
         * can be set.
         */
        public boolean phoneSignUp, emailSignUp, emailVerifySignIn, QQ, sina, wechat, facebook, google, twitter, quick;

        public boolean isPhoneSignUp() { return phoneSignUp; }
        public boolean isEmailSignUp() { return emailSignUp; }
        public boolean isEmailVerifySignIn() { return emailVerifySignIn; }
        public boolean isQQ() { return QQ; }
        public boolean isSina() { return sina; }
        public boolean isWechat() { return wechat; }
        public boolean isFacebook() { return facebook; }
        public boolean isGoogle() { return google; }
        public boolean isTwitter() { return twitter; }
        public boolean isQuick() { return quick; }
    }

    /**
     * Three independent switches for the live video screen.
     */
    public static class LiveVideo {
        public boolean canChangePlayMode, irLedBtn, ioTSuit;

        public boolean getCanChangePlayMode() { return canChangePlayMode; }
        public boolean getIrLedBtn() { return irLedBtn; }
        public boolean isIoTSuit() { return ioTSuit; }
    }

    /**
     * Five tab flags. On a fresh model all are false, so no tab is marked as shown.
     */
    public static class Tabbar {
        public boolean home, events, discover, intelligentService, me;

        public boolean isHome() { return home; }
        public boolean isEvents() { return events; }
        public boolean isDiscover() { return discover; }
        public boolean isIntelligentService() { return intelligentService; }
        public boolean isMe() { return me; }
    }

    /**
     * showAd and showMineBanner are separate flags; neither depends on the other here.
     */
    public static class Ad {
        public boolean showAd, showMineBanner;

        public boolean isShowAd() { return showAd; }
        public boolean isShowMineBanner() { return showMineBanner; }
    }

    public static class Home {
        public Feedback feedback = new Feedback();

        public Feedback getFeedback() { return feedback; }
    }

    /**
     * These faq and sendLog flags are separate fields from the same-named ones in Help.
     */
    public static class Feedback {
        public boolean faq, sendLog;

        public boolean isFaq() { return faq; }
        public boolean isSendLog() { return sendLog; }
    }
}
