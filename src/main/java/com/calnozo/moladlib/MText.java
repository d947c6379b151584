/*
 * Holds English display strings for dates, weekdays, Torah portions, holidays and daily times as
 * index-addressed static tables. It also has two helpers that format day and night counts, using
 * the singular for a count of one.
 */
package com.calnozo.moladlib;

public class MText {
    // months - 0-13 - Nissan to AdarA
static final String[] MonthNamesHebrew = {"Nissan", "Iyar", "Sivan", "Tammuz", "Av", "Elul", "Tishri", "Cheshvan", "Kislev", "Tevet", "Shevat", "Adar", "AdarB", "AdarA"};
/**
 * Each entry pairs with the month name at the same index, so both arrays must keep the same order.
 */
static final byte[] MonthNamesHebrewShortLength = {3,0,3,3,0,0,4,4,3,3,4,0,18,18};
static final String[] MonthNamesSecular = {"January","February","March","April","May","June","July","August","September","October","November","December"};
static final byte[] MonthNamesSecularShortLength = {3,3,3,3,3,3,3,3,3,3,3,3};
/**
 * In both weekday tables, index 0 is Sunday and index 6 is Saturday.
 */
static final String[] DowNamesCommon = {"Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
static final String[] DowNamesHebrew = {"Yom 1","Yom 2","Yom 3","Yom 4","Yom 5","Yom 6","Shabbat"};
/**
 * Portion names run in reading order from Bereshit to Ha'Azinu, and lookups index into this order.
 */
static final String[] SedrotNames = {
  "Bereshit","Noach","Lech-Lecha","Vayera","Chayei Sara","Toldot","Vayetzei","Vayishlach","Vayeshev","Miketz","Vayigash","Vayechi",
  "Shemot","Vaera","Bo","Beshalach","Yitro","Mishpatim","Terumah","Tetzaveh","Ki Tisa","Vayakhel","Pekudei",
  "Vayikra","Tzav","Shmini","Tazria","Metzora","Achrei Mot","Kedoshim","Emor","Behar","Bechukotai",
  "Bamidbar","Nasso","Beha'alotcha","Sh'lach","Korach","Chukat","Balak","Pinchas","Matot","Masei",
  "Devarim","Vaetchanan","Eikev","Re'eh","Shoftim","Ki Teitzei","Ki Tavo","Nitzavim","Vayeilech","Ha'Azinu"};
/**
 * Each row holds the full holiday name first, then a shorter form of the same name.
 */
static final String[][] HolidayNames = {
  {"Rosh Chod.","Rosh"},
  {"Ta'annit Bechorot","T'nit Bechrt"},
  {"Pesach","Pesach"},
  {"Yom HaShoah","Y.HaShoah"},
  {"Yom HaZikaron","Y.Zikaron"},
  {"Yom HaAtzmaut","Y.Atzmaut"},
  {"L\"G BaOmer","L\"G BaOmer"},
  {"Yom Yerushalaim","Y.Yerush'm"},
  {"Shavuot","Shavuot"},
  {"Shiva Asar B'Tammuz","17 b'Tammuz"},
  {"Tisha b'Av","Tisha b'Av"},
  {"T\"U b'Av","T\"U b'Av"},
  {"Rosh HaShanah","Rsh Shanah"},
  {"Tzom Gedaliah","Tzm Gdliah"},
  {"Yom Kippur","Yom Kippur"},
  {"Sukkot","Sukkot"},
  {"Hoshanah Rabah","Hshnah Rbah"},
  {"Shmini Atzeret","Shmini Atz't"},
  {"Simchat Torah","Smch'Torah"},
  {"Chanukah","Chanukah"},
  {"Asarah b'Tevet","10 b'Tevet"},
  {"T\"U b'Shevat","T\"U b'Shevat"},
  {"Ta'annit Esther","T'nit Esther"},
  {"Purim","Purim"},
  {"Shushah Purim","Shshah Purim"},
};
    // shabbat holidays
static final String[] ShabbathPesachNames = {"Shekalim","Zahor","Parah","HaChodesh","HaGadol"};
static final String[] ShabbathTishaBAvNames = {"Hazon","Nachamu"};
static final String[] ShabbathRoshHaShanaNames = {"Shuva"};
public static final String TitleErev = "Erev ";
static final String TitleShabbat = "Shabbat ";
public static final String TxtHagDay = ",  day ";
/**
 * Holds a full and a short suffix, in the same two-column order as HolidayNames.
 */
public static final String[] TitleKatan = {" Katan"," Ktn"};
public static final String TxtNameDefault = "Default";
public static final String TxtUnnamed = "Unnamed";
/**
 * Short labels for the daily time points, ordered from dawn to midnight.
 */
public static final String[] ZmanimNamesShort = {
  "Alot(Dawn)","Early Talit",
  "Sunrise","SZ Shma M A","SZ Shma G\"H",
  "SZ Tfila M A","SZ Tfila G\"H",
  "Midday","Mincha Gdola","MinGdola M A",
  "Mincha Ktana","MinKtana M A",
  "Plag Mincha","Plag Min.M A",
  "Candle Light",
  "Shkia(Sunset)",
  "Dusk Gro","Dusk Gaonim","Chazon Ish","Havdalah",
  "Dusk R\"Taam","Midnight"};

/**
 * Uses the singular only for exactly 1. For example, 1 gives "1 day", while 0 and 2 give "0 days"
 * and "2 days".
 */
public static String getDaysText (int days_) {
    return (new StringBuffer().append(String.valueOf(days_)).append(" ").append(days_ == 1? "day" : "days").toString());
}
/**
 * A count of 1 becomes "next night". Any other value, for example 3, becomes "in 3 nights".
 */
public static String getInNightsText (int nights_) {
    return (nights_ == 1? "next night" : new StringBuffer().append("in ").append(String.valueOf(nights_)).append(" nights").toString());
}
}
