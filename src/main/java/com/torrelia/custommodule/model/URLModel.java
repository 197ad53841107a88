/*
 * Holds server domain strings, each in a mainland (domestic) and abroad (foreign) form and a
 * release and Test form, plus the web page addresses in WebAddress. The String fields have no
 * initial values, so any that are not set are null. Only webAddress starts as an object. Choosing
 * between region and release or test is left to the code reading these fields.
 */
package com.torrelia.custommodule.model;

/** Server domains (release and test, mainland and abroad) and web page addresses; read from the app's config file. */
public class URLModel {
    /**
     * Six mainland entries: the plain, GO and log domains, each with a release and a Test form.
     */
    public String domesticDomain;
    public String domesticDomainTest;
    public String domesticGODomain;
    public String domesticGODomainTest;
    public String domesticLogDomain;
    public String domesticLogDomainTest;
    /**
     * The same six entries for abroad.
     */
    public String foreignDomain;
    public String foreignDomainTest;
    public String foreignGODomain;
    public String foreignGODomainTest;
    public String foreignLogDomain;
    public String foreignLogDomainTest;
    /**
     * Console domains. The *New fields are separate entries, and nothing here relates them to
     * consoleDomain or consoleDomainTest.
     */
    public String consoleDomain;
    public String consoleDomainTest;
    public String consoleDomainTestNew;
    public String domesticConsoleDomainNew;
    public String foreignConsoleDomainNew;
    /**
     * A single address, not split by region or build.
     */
    public String attentionWechatUrl;
    public WebAddress webAddress = new WebAddress();

    /**
     * Returns the held instance, which is never null on a new model.
     */
    public WebAddress getWebAddress() { return webAddress; }

    /** Addresses of the web pages the app opens. */
    public static class WebAddress {
        public String aboutUrl;
        public String agentMarket;
        public String aiPurchaseUrl;
        public String aiServices;
        public String allAiService;
        public String birdDetailInfoUrl;
        public String cancelAutomaticRenewalsUrl;
        public String carDetection;
        public String charge4GUrl;
        public String chargeHistory4GUrl;
        public String cloudPurchaseManagerUrl;
        public String cloudPurchaseUrl;
        public String cloudServiceAgreement;
        public String cloudServiceOrderSetails;
        public String cloudServiceOrderSetailsV3;
        public String contactUsUrl;
        public String devAlbumPackageBuy;
        public String distributionNetworkTutorial;
        public String electricityCount;
        public String eventStatisticsUrl;
        public String faqUrl;
        public String feedback;
        public String firstCharge4GUrl;
        public String getAIServiceAlarmPage;
        public String ioTSuitUrl;
        public String mainIntelligentService;
        public String myAgent;
        public String myCoupons;
        public String myServiceUrl;
        public String no4GDeviceUrl;
        public String nvrEventStatisticsUrl;
        public String orderListUrl;
        public String petDetection;
        public String privacyPolicyUrl;
        public String settingBirdSetMeal;
        public String settingIntelligentService;
        public String smsPurchaseUrl;
        public String storeUrl;
        public String thirdSDKManifest;
        public String twitterLogin;
        public String userAgreementUrl;
        public String voiceAssistantService;
        public String whatIsCloudPlayback;

        public String getCloudPurchaseUrl() { return cloudPurchaseUrl; }

        /**
         * Reads the field named getAIServiceAlarmPage, which has the same name as this method.
         */
        public String getAIServiceAlarmPage() { return getAIServiceAlarmPage; }
    }
}
