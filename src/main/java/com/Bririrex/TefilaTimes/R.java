package com.Bririrex.TefilaTimes;

public final class R {
    public static final class array {
        public static final int FontSizes=0x7f070004;
        public static final int OpenWindowsArrayKey=0x7f070002;
        public static final int OpenWindowsArrayTitle=0x7f070003;
        public static final int languagesKey=0x7f070000;
        public static final int languagesTitle=0x7f070001;
    }
    public static final class attr {
                public static final int adSize=0x7f010000;
                public static final int adUnitId=0x7f010001;
                public static final int backgroundColor=0x7f010002;
                public static final int keywords=0x7f010005;
                public static final int primaryTextColor=0x7f010003;
                public static final int refreshInterval=0x7f010006;
                public static final int secondaryTextColor=0x7f010004;
    }
    public static final class color {
        public static final int BackGroundMain=0x7f080000;
        public static final int textColor=0x7f080001;
    }
    public static final class drawable {
        public static final int backflag=0x7f020000;
        public static final int backflgt=0x7f020001;
        public static final int calendar_icon=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int main_iconnew=0x7f020004;
        public static final int push_icon=0x7f020005;
        public static final int slider_nosnap=0x7f020006;
        public static final int small_image=0x7f020007;
        public static final int text=0x7f020008;
        public static final int widget_bg_normal=0x7f020009;
    }
    public static final class id {
        public static final int About=0x7f050026;
        public static final int BANNER=0x7f050000;
        public static final int Candle=0x7f050020;
        public static final int IAB_BANNER=0x7f050002;
        public static final int IAB_LEADERBOARD=0x7f050003;
        public static final int IAB_MRECT=0x7f050001;
        public static final int ImageView01=0x7f050023;
        public static final int Index=0x7f050027;
        public static final int LinearLayout03=0x7f050012;
        public static final int LinearLayoutAcknowledgement=0x7f050004;
        public static final int ListView01=0x7f050019;
        public static final int QueGroup1=0x7f050013;
        public static final int SetLocation=0x7f050028;
        public static final int Settings=0x7f050025;
        public static final int Share=0x7f050029;
        public static final int TextView01=0x7f05000f;
        public static final int TextView02=0x7f050016;
        public static final int UseCustomTimeZone=0x7f050014;
        public static final int UseDefualtTimeZone=0x7f050015;
        public static final int WebViewAcknowledgement=0x7f050005;
        public static final int adView=0x7f050018;
        public static final int btnGetDefualt=0x7f050017;
        public static final int btnGetZmanim=0x7f050011;
        public static final int dateSliderButLayout=0x7f050009;
        public static final int dateSliderCancelButton=0x7f05000b;
        public static final int dateSliderMainLayout=0x7f050008;
        public static final int dateSliderOkButton=0x7f05000a;
        public static final int dateSliderTitleText=0x7f05000e;
        public static final int defaultDateSelectButton=0x7f05001c;
        public static final int descriptionid=0x7f05000c;
        public static final int endShabbat=0x7f050021;
        public static final int icon=0x7f05001a;
        public static final int imageView=0x7f050006;
        public static final int label=0x7f05001b;
        public static final int parashatShavoa=0x7f050022;
        public static final int selectedDateLabel=0x7f05001d;
        public static final int text=0x7f050024;
        public static final int textView=0x7f050007;
        public static final int txtDescription=0x7f05000d;
        public static final int txtNameCity=0x7f050010;
        public static final int widget_layout=0x7f05001e;
        public static final int widget_textview=0x7f05001f;
    }
    public static final class layout {
        public static final int acknowlegements=0x7f030000;
        public static final int airpush_notify=0x7f030001;
        public static final int dateslider=0x7f030002;
        public static final int description=0x7f030003;
        public static final int dialogtitle=0x7f030004;
        public static final int frmlocation=0x7f030005;
        public static final int main=0x7f030006;
        public static final int rowlayout=0x7f030007;
        public static final int scroller=0x7f030008;
        public static final int simplemain=0x7f030009;
        public static final int widget=0x7f03000a;
    }
    public static final class menu {
        public static final int mainmenu=0x7f090000;
    }
    public static final class string {
        public static final int AlotHashaharKey=0x7f060011;
        public static final int AlotHashaharSummary=0x7f060010;
        public static final int AlotHashaharSummaryOff=0x7f060013;
        public static final int AlotHashaharSummaryOn=0x7f060012;
        public static final int AlotHashaharTitle=0x7f06000e;
        public static final int AlotHashaharTitleHebrew=0x7f06000f;
        public static final int BackButton=0x7f06007a;
        public static final int BackButtonHebrew=0x7f06007f;
        public static final int CandleLightTitle=0x7f060077;
        public static final int CandleLightTitleHebrew=0x7f06007c;
        public static final int Cannotgetcurrent=0x7f060088;
        public static final int ChatzotKey=0x7f06002f;
        public static final int ChatzotSummary=0x7f06002e;
        public static final int ChatzotSummaryOff=0x7f060031;
        public static final int ChatzotSummaryOn=0x7f060030;
        public static final int ChatzotTitle=0x7f06002c;
        public static final int ChatzotTitleHebrew=0x7f06002d;
        public static final int CheckOut=0x7f060084;
        public static final int DateHebrewKey=0x7f06000b;
        public static final int DateHebrewSummary=0x7f06000a;
        public static final int DateHebrewSummaryOff=0x7f06000d;
        public static final int DateHebrewSummaryOn=0x7f06000c;
        public static final int DateHebrewTitle=0x7f060008;
        public static final int DateHebrewTitleHebrew=0x7f060009;
        public static final int DateKey=0x7f060067;
        public static final int DateSettingKey=0x7f060094;
        public static final int DateSettingSummary=0x7f060095;
        public static final int DateSettingSummaryOff=0x7f060097;
        public static final int DateSettingSummaryOn=0x7f060096;
        public static final int DateSettingTitle=0x7f060093;
        public static final int DateTitle=0x7f060072;
        public static final int DateTitleHebrew=0x7f060073;
        public static final int EnterName=0x7f060089;
        public static final int EventsTabTitle=0x7f060081;
        public static final int EventsTabTitleHebrew=0x7f060080;
        public static final int FontSizeKey=0x7f060071;
        public static final int FontSizeSummary=0x7f060070;
        public static final int FontSizeTitle=0x7f06006f;
        public static final int GOOGLE_MAPS_API_KEY=0x7f060065;
        public static final int GeneralSettingTitle=0x7f060066;
        public static final int GetTefilaFromCurrent=0x7f06008c;
        public static final int GetTefilaFromCustom=0x7f06008d;
        public static final int HourSettingKey=0x7f06008f;
        public static final int HourSettingSummary=0x7f060090;
        public static final int HourSettingSummaryOff=0x7f060092;
        public static final int HourSettingSummaryOn=0x7f060091;
        public static final int HourSettingTitle=0x7f06008e;
        public static final int LatestShemaKey=0x7f060023;
        public static final int LatestShemaSummary=0x7f060022;
        public static final int LatestShemaSummaryOff=0x7f060025;
        public static final int LatestShemaSummaryOn=0x7f060024;
        public static final int LatestShemaTitle=0x7f060020;
        public static final int LatestShemaTitleHebrew=0x7f060021;
        public static final int LocationKey=0x7f060062;
        public static final int LocationSummary=0x7f060061;
        public static final int LocationTitle=0x7f060060;
        public static final int MenuAbout=0x7f060003;
        public static final int MenuAboutCondensed=0x7f060004;
        public static final int MenuIndex=0x7f060005;
        public static final int MenuSettings=0x7f060002;
        public static final int MinchahGedolahKey=0x7f060035;
        public static final int MinchahGedolahSummary=0x7f060034;
        public static final int MinchahGedolahSummaryOff=0x7f060037;
        public static final int MinchahGedolahSummaryOn=0x7f060036;
        public static final int MinchahGedolahTitle=0x7f060032;
        public static final int MinchahGedolahTitleHebrew=0x7f060033;
        public static final int MinchahKetanahKey=0x7f06003b;
        public static final int MinchahKetanahSummary=0x7f06003a;
        public static final int MinchahKetanahSummaryOff=0x7f06003d;
        public static final int MinchahKetanahSummaryOn=0x7f06003c;
        public static final int MinchahKetanahTitle=0x7f060038;
        public static final int MinchahKetanahTitleHebrew=0x7f060039;
        public static final int NetzHachamahKey=0x7f06001d;
        public static final int NetzHachamahSummary=0x7f06001c;
        public static final int NetzHachamahSummaryOff=0x7f06001f;
        public static final int NetzHachamahSummaryOn=0x7f06001e;
        public static final int NetzHachamahTitle=0x7f06001a;
        public static final int NetzHachamahTitleHebrew=0x7f06001b;
        public static final int NextShabatDateTitle=0x7f060076;
        public static final int NextShabatDateTitleHebrew=0x7f06007b;
        public static final int OpenWindowsKey=0x7f06006d;
        public static final int OpenWindowsSetting=0x7f06006c;
        public static final int OpenWindowsSummary=0x7f06006e;
        public static final int ParshaTitle=0x7f060079;
        public static final int ParshaTitleHebrew=0x7f06007e;
        public static final int PlagHaminchahKey=0x7f060041;
        public static final int PlagHaminchahSummary=0x7f060040;
        public static final int PlagHaminchahSummaryOff=0x7f060043;
        public static final int PlagHaminchahSummaryOn=0x7f060042;
        public static final int PlagHaminchahTitle=0x7f06003e;
        public static final int PlagHaminchahTitleHebrew=0x7f06003f;
        public static final int PleaseWait=0x7f060085;
        public static final int ShabatEndsOffsetKey=0x7f060055;
        public static final int ShabatEndsOffsetSummary=0x7f060054;
        public static final int ShabatEndsOffsetTitle=0x7f060053;
        public static final int ShabatOffsetKey=0x7f060052;
        public static final int ShabatOffsetSummary=0x7f060051;
        public static final int ShabatOffsetTitle=0x7f060050;
        public static final int ShabatTabTitle=0x7f060075;
        public static final int ShabatTabTitleHebrew=0x7f060074;
        public static final int ShabbatEndTitle=0x7f060078;
        public static final int ShabbatEndTitleHebrew=0x7f06007d;
        public static final int ShabbatKey=0x7f060068;
        public static final int ShareString=0x7f060083;
        public static final int ShkiahKey=0x7f060047;
        public static final int ShkiahSummary=0x7f060046;
        public static final int ShkiahSummaryOff=0x7f060049;
        public static final int ShkiahSummaryOn=0x7f060048;
        public static final int ShkiahTitle=0x7f060044;
        public static final int ShkiahTitlehHebrew=0x7f060045;
        public static final int SofZmanTefilaKey=0x7f060029;
        public static final int SofZmanTefilaSummary=0x7f060028;
        public static final int SofZmanTefilaSummaryOff=0x7f06002b;
        public static final int SofZmanTefilaSummaryOn=0x7f06002a;
        public static final int SofZmanTefilaTitle=0x7f060026;
        public static final int SofZmanTefilaTitleHebrew=0x7f060027;
        public static final int TallitHebrew=0x7f060015;
        public static final int TallitKey=0x7f060017;
        public static final int TallitSummary=0x7f060016;
        public static final int TallitSummaryOff=0x7f060019;
        public static final int TallitSummaryOn=0x7f060018;
        public static final int TallitTitle=0x7f060014;
        public static final int TextViewAcknowledgement=0x7f060064;
        public static final int TextViewAcknowledgementTitle=0x7f060063;
        public static final int TzeitHakochovimKey=0x7f06004d;
        public static final int TzeitHakochovimSummary=0x7f06004c;
        public static final int TzeitHakochovimSummaryOff=0x7f06004f;
        public static final int TzeitHakochovimSummaryOn=0x7f06004e;
        public static final int TzeitHakochovimTitle=0x7f06004a;
        public static final int TzeitHakochovimTitleHebrew=0x7f06004b;
        public static final int UseCustomTimeZone=0x7f06008a;
        public static final int UseCustomTimeZoneKey=0x7f06005f;
        public static final int UseCustomTimeZoneSummary=0x7f06005c;
        public static final int UseCustomTimeZoneSummaryOff=0x7f06005e;
        public static final int UseCustomTimeZoneSummaryOn=0x7f06005d;
        public static final int UseCustomTimeZoneTitle=0x7f06005b;
        public static final int UseLocalLocationKey=0x7f06005a;
        public static final int UseLocalLocationSummary=0x7f060057;
        public static final int UseLocalLocationSummaryOff=0x7f060059;
        public static final int UseLocalLocationSummaryOn=0x7f060058;
        public static final int UseLocalLocationTitle=0x7f060056;
        public static final int UsedefualtTimeZone=0x7f06008b;
        public static final int app_name=0x7f060001;
        public static final int cannotfind=0x7f060086;
        public static final int connectToInternet=0x7f060087;
        public static final int dateSliderTitle=0x7f060000;
        public static final int languageKey=0x7f06006a;
        public static final int languageSetting=0x7f060069;
        public static final int languageSummary=0x7f06006b;
        public static final int sShare=0x7f060082;
        public static final int titleSetLocation=0x7f060007;
        public static final int titleSettings=0x7f060006;
    }
    public static final class styleable {
        public static final int com_admob_android_ads_AdView_backgroundColor=0x00000000;
        public static final int com_admob_android_ads_AdView_keywords=0x00000003;
        public static final int com_admob_android_ads_AdView_primaryTextColor=0x00000001;
        public static final int com_admob_android_ads_AdView_refreshInterval=0x00000004;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=0x00000002;
        public static final int com_google_ads_AdView_adSize=0x00000000;
        public static final int com_google_ads_AdView_adUnitId=0x00000001;
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006
        };
        public static final int[] com_google_ads_AdView = {
            0x7f010000, 0x7f010001
        };
    }
    public static final class xml {
        public static final int imageswidget_info=0x7f040000;
        public static final int settings=0x7f040001;
    }
}
