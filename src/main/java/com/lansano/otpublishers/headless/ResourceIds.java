/*
 * Defines 381 named int constants and no methods, so other code can refer to fixed numeric
 * identifiers by name instead of by literal. Upper-case letters A to Z each get a plain name plus
 * suffixes 0 to 5. Lower-case a to q get suffixes 0 to 6, and r to z stop at 5. The values
 * strictly ascend, so no two are equal, when read in this order: plain names first, then suffix 0,
 * then 1, and so on, with each lower-case run placed before the upper-case run of the same suffix.
 * There is no mutable state and no call order to respect.
 */
package com.lansano.otpublishers.headless;

/*
 * Numeric resource identifiers referenced by the SDK.
 */
public final class ResourceIds {

  /**
   * Every field here is a compile-time constant (static final int with a literal initializer), so
   * javac copies the number, here 2131361929, into each class that names it. Editing a value has
   * no effect on already compiled callers until they are rebuilt. The names may also serve as
   * switch case labels. This plain A value is 178 below A0 (2131362107 - 2131361929), and the A
   * group spans 1425 up to A5.
   */
  public static final int resourceIdUpperA              = 2131361929;
  /**
   * The upper-case suffix 0 run ascends letter by letter from 2131362107 here to 2131362217 at Z0.
   * It starts exactly one above resourceIdLowerZ0 (2131362106), which closes the lower-case suffix
   * 0 run.
   */
  public static final int resourceIdUpperA0             = 2131362107;
  /**
   * The upper-case suffix 1 run spans 2131362412 to 2131362584 at Z1, a width of 172. It starts
   * one above resourceIdLowerZ1 (2131362411).
   */
  public static final int resourceIdUpperA1             = 2131362412;
  /**
   * The upper-case suffix 2 run is the tightest of the upper-case suffixes: 2131362813 here to
   * 2131362841 at Z2, a width of 28, beginning one above resourceIdLowerZ2.
   */
  public static final int resourceIdUpperA2             = 2131362813;
  /**
   * The upper-case suffix 3 run covers 2131363023 to 2131363080. Unlike the other suffixes, it
   * sits well clear of the lower-case run below it: 2131363023 - 2131362927 (resourceIdLowerZ3) =
   * 96.
   */
  public static final int resourceIdUpperA3             = 2131363023;
  /**
   * The upper-case suffix 4 run covers 2131363296 to 2131363322. It starts one above
   * resourceIdLowerZ4 (2131363295) and ends one below resourceIdLowerA5 (2131363323).
   */
  public static final int resourceIdUpperA4             = 2131363296;
  /**
   * The upper-case suffix 5 run covers 2131363354 to 2131363390. Z5 at 2131363390 is exactly one
   * below resourceIdLowerA6, the first suffix 6 value.
   */
  public static final int resourceIdUpperA5             = 2131363354;

  /**
   * Each B value is exactly one more than the A value with the same suffix, e.g. 2131361930 -
   * 2131361929 = 1 and 2131363355 - 2131363354 = 1. That step does not hold across all letters, so
   * code must name each constant rather than derive it from a neighbour.
   */
  public static final int resourceIdUpperB              = 2131361930;
  public static final int resourceIdUpperB0             = 2131362108;
  public static final int resourceIdUpperB1             = 2131362413;
  public static final int resourceIdUpperB2             = 2131362814;
  public static final int resourceIdUpperB3             = 2131363024;
  public static final int resourceIdUpperB4             = 2131363297;
  public static final int resourceIdUpperB5             = 2131363355;

  /**
   * The C group keeps the same one-step offset over B for all seven names, e.g. C3 2131363025
   * versus B3 2131363024.
   */
  public static final int resourceIdUpperC              = 2131361931;
  public static final int resourceIdUpperC0             = 2131362109;
  public static final int resourceIdUpperC1             = 2131362414;
  public static final int resourceIdUpperC2             = 2131362815;
  public static final int resourceIdUpperC3             = 2131363025;
  public static final int resourceIdUpperC4             = 2131363298;
  public static final int resourceIdUpperC5             = 2131363356;

  /**
   * D breaks the one-step pattern in two places. D3 is 19 above C3 (2131363044 - 2131363025), and
   * D5 is 2 above C5 (2131363358 - 2131363356). Arithmetic such as resourceIdUpperC3 + 1 would
   * therefore not yield D3.
   */
  public static final int resourceIdUpperD              = 2131361932;
  public static final int resourceIdUpperD0             = 2131362110;
  public static final int resourceIdUpperD1             = 2131362415;
  public static final int resourceIdUpperD2             = 2131362816;
  public static final int resourceIdUpperD3             = 2131363044;
  public static final int resourceIdUpperD4             = 2131363299;
  public static final int resourceIdUpperD5             = 2131363358;

  /**
   * Each E value is again exactly one above its D counterpart, e.g. E3 2131363045 versus D3
   * 2131363044.
   */
  public static final int resourceIdUpperE              = 2131361933;
  public static final int resourceIdUpperE0             = 2131362111;
  public static final int resourceIdUpperE1             = 2131362416;
  public static final int resourceIdUpperE2             = 2131362817;
  public static final int resourceIdUpperE3             = 2131363045;
  public static final int resourceIdUpperE4             = 2131363300;
  public static final int resourceIdUpperE5             = 2131363359;

  /**
   * F is one above E for most suffixes. F2 is 2 above E2 (2131362819 - 2131362817), and F5 is 11
   * above E5 (2131363370 - 2131363359).
   */
  public static final int resourceIdUpperF              = 2131361934;
  public static final int resourceIdUpperF0             = 2131362112;
  public static final int resourceIdUpperF1             = 2131362417;
  public static final int resourceIdUpperF2             = 2131362819;
  public static final int resourceIdUpperF3             = 2131363046;
  public static final int resourceIdUpperF4             = 2131363301;
  public static final int resourceIdUpperF5             = 2131363370;

  /**
   * The plain upper-case run jumps here: G at 2131361974 is 40 above F at 2131361934. A–F
   * themselves are consecutive, 2131361929 to 2131361934.
   */
  public static final int resourceIdUpperG              = 2131361974;
  public static final int resourceIdUpperG0             = 2131362133;
  public static final int resourceIdUpperG1             = 2131362418;
  public static final int resourceIdUpperG2             = 2131362820;
  public static final int resourceIdUpperG3             = 2131363047;
  public static final int resourceIdUpperG4             = 2131363302;
  public static final int resourceIdUpperG5             = 2131363371;

  /**
   * Every H value is one above the G value with the same suffix, e.g. H5 2131363372 versus G5
   * 2131363371.
   */
  public static final int resourceIdUpperH              = 2131361975;
  public static final int resourceIdUpperH0             = 2131362134;
  public static final int resourceIdUpperH1             = 2131362419;
  public static final int resourceIdUpperH2             = 2131362821;
  public static final int resourceIdUpperH3             = 2131363048;
  public static final int resourceIdUpperH4             = 2131363303;
  public static final int resourceIdUpperH5             = 2131363372;

  public static final int resourceIdUpperI              = 2131361976;
  public static final int resourceIdUpperI0             = 2131362135;
  public static final int resourceIdUpperI1             = 2131362443;
  public static final int resourceIdUpperI2             = 2131362822;
  public static final int resourceIdUpperI3             = 2131363049;
  public static final int resourceIdUpperI4             = 2131363305;
  public static final int resourceIdUpperI5             = 2131363373;

  public static final int resourceIdUpperJ              = 2131361977;
  public static final int resourceIdUpperJ0             = 2131362136;
  public static final int resourceIdUpperJ1             = 2131362445;
  public static final int resourceIdUpperJ2             = 2131362823;
  public static final int resourceIdUpperJ3             = 2131363050;
  public static final int resourceIdUpperJ4             = 2131363306;
  public static final int resourceIdUpperJ5             = 2131363374;

  /**
   * K3 is 2 above J3 (2131363052 - 2131363050), while the remaining K values each sit one above
   * their J counterparts.
   */
  public static final int resourceIdUpperK              = 2131361978;
  public static final int resourceIdUpperK0             = 2131362137;
  public static final int resourceIdUpperK1             = 2131362447;
  public static final int resourceIdUpperK2             = 2131362824;
  public static final int resourceIdUpperK3             = 2131363052;
  public static final int resourceIdUpperK4             = 2131363307;
  public static final int resourceIdUpperK5             = 2131363375;

  public static final int resourceIdUpperL              = 2131361979;
  public static final int resourceIdUpperL0             = 2131362138;
  public static final int resourceIdUpperL1             = 2131362448;
  public static final int resourceIdUpperL2             = 2131362825;
  public static final int resourceIdUpperL3             = 2131363054;
  public static final int resourceIdUpperL4             = 2131363308;
  public static final int resourceIdUpperL5             = 2131363376;

  /**
   * M continues single steps over L in suffixes 0, 1, 2, 4 and 5. M3 is 2 above L3 (2131363056 -
   * 2131363054).
   */
  public static final int resourceIdUpperM              = 2131361980;
  public static final int resourceIdUpperM0             = 2131362139;
  public static final int resourceIdUpperM1             = 2131362449;
  public static final int resourceIdUpperM2             = 2131362826;
  public static final int resourceIdUpperM3             = 2131363056;
  public static final int resourceIdUpperM4             = 2131363309;
  public static final int resourceIdUpperM5             = 2131363377;

  public static final int resourceIdUpperN              = 2131361981;
  public static final int resourceIdUpperN0             = 2131362140;
  public static final int resourceIdUpperN1             = 2131362450;
  public static final int resourceIdUpperN2             = 2131362827;
  public static final int resourceIdUpperN3             = 2131363057;
  public static final int resourceIdUpperN4             = 2131363310;
  public static final int resourceIdUpperN5             = 2131363378;

  /**
   * All seven O values are exactly one above the N values with the same suffix, e.g. O1 2131362451
   * versus N1 2131362450.
   */
  public static final int resourceIdUpperO              = 2131361982;
  public static final int resourceIdUpperO0             = 2131362141;
  public static final int resourceIdUpperO1             = 2131362451;
  public static final int resourceIdUpperO2             = 2131362828;
  public static final int resourceIdUpperO3             = 2131363058;
  public static final int resourceIdUpperO4             = 2131363311;
  public static final int resourceIdUpperO5             = 2131363379;

  public static final int resourceIdUpperP              = 2131361983;
  public static final int resourceIdUpperP0             = 2131362142;
  public static final int resourceIdUpperP1             = 2131362452;
  public static final int resourceIdUpperP2             = 2131362829;
  public static final int resourceIdUpperP3             = 2131363059;
  public static final int resourceIdUpperP4             = 2131363312;
  public static final int resourceIdUpperP5             = 2131363380;

  /**
   * Q1 is 15 above P1 (2131362467 - 2131362452). The rest of the Q group steps by one over P.
   */
  public static final int resourceIdUpperQ              = 2131361984;
  public static final int resourceIdUpperQ0             = 2131362143;
  public static final int resourceIdUpperQ1             = 2131362467;
  public static final int resourceIdUpperQ2             = 2131362830;
  public static final int resourceIdUpperQ3             = 2131363060;
  public static final int resourceIdUpperQ4             = 2131363313;
  public static final int resourceIdUpperQ5             = 2131363381;

  /**
   * R0 is 12 above Q0 (2131362155 - 2131362143). The other R values follow their Q counterparts by
   * one.
   */
  public static final int resourceIdUpperR              = 2131361985;
  public static final int resourceIdUpperR0             = 2131362155;
  public static final int resourceIdUpperR1             = 2131362468;
  public static final int resourceIdUpperR2             = 2131362831;
  public static final int resourceIdUpperR3             = 2131363061;
  public static final int resourceIdUpperR4             = 2131363314;
  public static final int resourceIdUpperR5             = 2131363382;

  /**
   * S departs from R in three places. The plain S is 3 above R (2131361988 - 2131361985), S1 is 4
   * above R1 (2131362472 - 2131362468), and S2 is 2 above R2 (2131362833 - 2131362831).
   */
  public static final int resourceIdUpperS              = 2131361988;
  public static final int resourceIdUpperS0             = 2131362156;
  public static final int resourceIdUpperS1             = 2131362472;
  public static final int resourceIdUpperS2             = 2131362833;
  public static final int resourceIdUpperS3             = 2131363062;
  public static final int resourceIdUpperS4             = 2131363315;
  public static final int resourceIdUpperS5             = 2131363383;

  /**
   * T1 is 66 above S1 (2131362538 - 2131362472), the widest step between adjacent upper-case
   * letters in the suffix 1 run.
   */
  public static final int resourceIdUpperT              = 2131361990;
  public static final int resourceIdUpperT0             = 2131362157;
  public static final int resourceIdUpperT1             = 2131362538;
  public static final int resourceIdUpperT2             = 2131362834;
  public static final int resourceIdUpperT3             = 2131363063;
  public static final int resourceIdUpperT4             = 2131363316;
  public static final int resourceIdUpperT5             = 2131363384;

  /**
   * Every U value is exactly one above the T value with the same suffix, e.g. U1 2131362539 versus
   * T1 2131362538.
   */
  public static final int resourceIdUpperU              = 2131361991;
  public static final int resourceIdUpperU0             = 2131362158;
  public static final int resourceIdUpperU1             = 2131362539;
  public static final int resourceIdUpperU2             = 2131362835;
  public static final int resourceIdUpperU3             = 2131363064;
  public static final int resourceIdUpperU4             = 2131363317;
  public static final int resourceIdUpperU5             = 2131363385;

  public static final int resourceIdUpperV              = 2131361994;
  public static final int resourceIdUpperV0             = 2131362159;
  public static final int resourceIdUpperV1             = 2131362540;
  public static final int resourceIdUpperV2             = 2131362836;
  public static final int resourceIdUpperV3             = 2131363065;
  public static final int resourceIdUpperV4             = 2131363318;
  public static final int resourceIdUpperV5             = 2131363386;

  /**
   * W0 is 43 above V0 (2131362202 - 2131362159), and the plain W is 2 above V (2131361996 -
   * 2131361994).
   */
  public static final int resourceIdUpperW              = 2131361996;
  public static final int resourceIdUpperW0             = 2131362202;
  public static final int resourceIdUpperW1             = 2131362541;
  public static final int resourceIdUpperW2             = 2131362838;
  public static final int resourceIdUpperW3             = 2131363066;
  public static final int resourceIdUpperW4             = 2131363319;
  public static final int resourceIdUpperW5             = 2131363387;

  /**
   * X1 is 40 above W1 (2131362581 - 2131362541), X0 is 13 above W0, and X3 is 2 above W3
   * (2131363068 - 2131363066).
   */
  public static final int resourceIdUpperX              = 2131361997;
  public static final int resourceIdUpperX0             = 2131362215;
  public static final int resourceIdUpperX1             = 2131362581;
  public static final int resourceIdUpperX2             = 2131362839;
  public static final int resourceIdUpperX3             = 2131363068;
  public static final int resourceIdUpperX4             = 2131363320;
  public static final int resourceIdUpperX5             = 2131363388;

  /**
   * Y3 is 5 above X3 (2131363073 - 2131363068), and Y1 is 2 above X1 (2131362583 - 2131362581).
   */
  public static final int resourceIdUpperY              = 2131361998;
  public static final int resourceIdUpperY0             = 2131362216;
  public static final int resourceIdUpperY1             = 2131362583;
  public static final int resourceIdUpperY2             = 2131362840;
  public static final int resourceIdUpperY3             = 2131363073;
  public static final int resourceIdUpperY4             = 2131363321;
  public static final int resourceIdUpperY5             = 2131363389;

  /**
   * Z closes each upper-case run. The plain Z at 2131361999 is 17 below resourceIdLowerA0
   * (2131362016), which opens the lower-case suffix 0 run.
   */
  public static final int resourceIdUpperZ              = 2131361999;
  public static final int resourceIdUpperZ0             = 2131362217;
  public static final int resourceIdUpperZ1             = 2131362584;
  public static final int resourceIdUpperZ2             = 2131362841;
  public static final int resourceIdUpperZ3             = 2131363080;
  public static final int resourceIdUpperZ4             = 2131363322;
  public static final int resourceIdUpperZ5             = 2131363390;

  /**
   * This is the smallest value in the class. The largest is resourceIdLowerQ6 at 2131363432, so
   * all 381 constants fit within a span of 1626. The plain lower-case names a to r are
   * consecutive, 2131361806 to 2131361823.
   */
  public static final int resourceIdLowerA              = 2131361806;
  public static final int resourceIdLowerA0             = 2131362016;
  public static final int resourceIdLowerA1             = 2131362218;
  public static final int resourceIdLowerA2             = 2131362590;
  public static final int resourceIdLowerA3             = 2131362842;
  public static final int resourceIdLowerA4             = 2131363082;
  public static final int resourceIdLowerA5             = 2131363323;
  /**
   * This opens the suffix 6 run, found only on lower-case a to q, at exactly one above
   * resourceIdUpperZ5 (2131363390).
   */
  public static final int resourceIdLowerA6             = 2131363391;

  /**
   * Within each lower-case group, values ascend with the suffix. For b that runs from 2131361807
   * up to B6 at 2131363393.
   */
  public static final int resourceIdLowerB              = 2131361807;
  public static final int resourceIdLowerB0             = 2131362035;
  public static final int resourceIdLowerB1             = 2131362219;
  public static final int resourceIdLowerB2             = 2131362591;
  public static final int resourceIdLowerB3             = 2131362844;
  public static final int resourceIdLowerB4             = 2131363087;
  public static final int resourceIdLowerB5             = 2131363324;
  public static final int resourceIdLowerB6             = 2131363393;

  /**
   * C2 is 10 above B2 (2131362601 - 2131362591), and C6 is 2 above B6 (2131363395 - 2131363393).
   */
  public static final int resourceIdLowerC              = 2131361808;
  public static final int resourceIdLowerC0             = 2131362036;
  public static final int resourceIdLowerC1             = 2131362220;
  public static final int resourceIdLowerC2             = 2131362601;
  public static final int resourceIdLowerC3             = 2131362845;
  public static final int resourceIdLowerC4             = 2131363088;
  public static final int resourceIdLowerC5             = 2131363325;
  public static final int resourceIdLowerC6             = 2131363395;

  public static final int resourceIdLowerD              = 2131361809;
  public static final int resourceIdLowerD0             = 2131362037;
  public static final int resourceIdLowerD1             = 2131362221;
  public static final int resourceIdLowerD2             = 2131362602;
  public static final int resourceIdLowerD3             = 2131362846;
  public static final int resourceIdLowerD4             = 2131363108;
  public static final int resourceIdLowerD5             = 2131363327;
  public static final int resourceIdLowerD6             = 2131363396;

  /**
   * E6 is 13 above D6 (2131363409 - 2131363396), the largest step in the suffix 6 run before p.
   */
  public static final int resourceIdLowerE              = 2131361810;
  public static final int resourceIdLowerE0             = 2131362038;
  public static final int resourceIdLowerE1             = 2131362222;
  public static final int resourceIdLowerE2             = 2131362603;
  public static final int resourceIdLowerE3             = 2131362847;
  public static final int resourceIdLowerE4             = 2131363109;
  public static final int resourceIdLowerE5             = 2131363329;
  public static final int resourceIdLowerE6             = 2131363409;

  public static final int resourceIdLowerF              = 2131361811;
  public static final int resourceIdLowerF0             = 2131362039;
  public static final int resourceIdLowerF1             = 2131362223;
  public static final int resourceIdLowerF2             = 2131362604;
  public static final int resourceIdLowerF3             = 2131362849;
  public static final int resourceIdLowerF4             = 2131363113;
  public static final int resourceIdLowerF5             = 2131363332;
  public static final int resourceIdLowerF6             = 2131363410;

  /**
   * G3 is 14 above F3 (2131362863 - 2131362849), and G4 is 15 above F4 (2131363128 - 2131363113).
   */
  public static final int resourceIdLowerG              = 2131361812;
  public static final int resourceIdLowerG0             = 2131362040;
  public static final int resourceIdLowerG1             = 2131362224;
  public static final int resourceIdLowerG2             = 2131362605;
  public static final int resourceIdLowerG3             = 2131362863;
  public static final int resourceIdLowerG4             = 2131363128;
  public static final int resourceIdLowerG5             = 2131363334;
  public static final int resourceIdLowerG6             = 2131363411;

  public static final int resourceIdLowerH              = 2131361813;
  public static final int resourceIdLowerH0             = 2131362041;
  public static final int resourceIdLowerH1             = 2131362225;
  public static final int resourceIdLowerH2             = 2131362606;
  public static final int resourceIdLowerH3             = 2131362864;
  public static final int resourceIdLowerH4             = 2131363129;
  public static final int resourceIdLowerH5             = 2131363335;
  public static final int resourceIdLowerH6             = 2131363413;

  public static final int resourceIdLowerI              = 2131361814;
  public static final int resourceIdLowerI0             = 2131362042;
  public static final int resourceIdLowerI1             = 2131362226;
  public static final int resourceIdLowerI2             = 2131362607;
  public static final int resourceIdLowerI3             = 2131362865;
  public static final int resourceIdLowerI4             = 2131363130;
  public static final int resourceIdLowerI5             = 2131363336;
  public static final int resourceIdLowerI6             = 2131363414;

  /**
   * J4 is 45 above I4 (2131363175 - 2131363130), and J2 is 18 above I2 (2131362625 - 2131362607).
   */
  public static final int resourceIdLowerJ              = 2131361815;
  public static final int resourceIdLowerJ0             = 2131362043;
  public static final int resourceIdLowerJ1             = 2131362227;
  public static final int resourceIdLowerJ2             = 2131362625;
  public static final int resourceIdLowerJ3             = 2131362866;
  public static final int resourceIdLowerJ4             = 2131363175;
  public static final int resourceIdLowerJ5             = 2131363337;
  public static final int resourceIdLowerJ6             = 2131363415;

  public static final int resourceIdLowerK              = 2131361816;
  public static final int resourceIdLowerK0             = 2131362044;
  public static final int resourceIdLowerK1             = 2131362228;
  public static final int resourceIdLowerK2             = 2131362626;
  public static final int resourceIdLowerK3             = 2131362867;
  public static final int resourceIdLowerK4             = 2131363177;
  public static final int resourceIdLowerK5             = 2131363338;
  public static final int resourceIdLowerK6             = 2131363416;

  public static final int resourceIdLowerL              = 2131361817;
  public static final int resourceIdLowerL0             = 2131362045;
  public static final int resourceIdLowerL1             = 2131362229;
  public static final int resourceIdLowerL2             = 2131362627;
  public static final int resourceIdLowerL3             = 2131362868;
  public static final int resourceIdLowerL4             = 2131363179;
  public static final int resourceIdLowerL5             = 2131363339;
  public static final int resourceIdLowerL6             = 2131363417;

  public static final int resourceIdLowerM              = 2131361818;
  public static final int resourceIdLowerM0             = 2131362046;
  public static final int resourceIdLowerM1             = 2131362230;
  public static final int resourceIdLowerM2             = 2131362628;
  public static final int resourceIdLowerM3             = 2131362871;
  public static final int resourceIdLowerM4             = 2131363193;
  public static final int resourceIdLowerM5             = 2131363340;
  public static final int resourceIdLowerM6             = 2131363418;

  /**
   * N2 is 86 above M2 (2131362714 - 2131362628), and N1 is 26 above M1 (2131362256 - 2131362230).
   */
  public static final int resourceIdLowerN              = 2131361819;
  public static final int resourceIdLowerN0             = 2131362047;
  public static final int resourceIdLowerN1             = 2131362256;
  public static final int resourceIdLowerN2             = 2131362714;
  public static final int resourceIdLowerN3             = 2131362872;
  public static final int resourceIdLowerN4             = 2131363196;
  public static final int resourceIdLowerN5             = 2131363341;
  public static final int resourceIdLowerN6             = 2131363419;

  /**
   * O4 is 37 above N4 (2131363233 - 2131363196), and O0 is 3 above N0 (2131362050 - 2131362047).
   */
  public static final int resourceIdLowerO              = 2131361820;
  public static final int resourceIdLowerO0             = 2131362050;
  public static final int resourceIdLowerO1             = 2131362257;
  public static final int resourceIdLowerO2             = 2131362725;
  public static final int resourceIdLowerO3             = 2131362878;
  public static final int resourceIdLowerO4             = 2131363233;
  public static final int resourceIdLowerO5             = 2131363342;
  public static final int resourceIdLowerO6             = 2131363421;

  /**
   * P2 is 72 above O2 (2131362797 - 2131362725), and P6 is 10 above O6 (2131363431 - 2131363421).
   */
  public static final int resourceIdLowerP              = 2131361821;
  public static final int resourceIdLowerP0             = 2131362051;
  public static final int resourceIdLowerP1             = 2131362258;
  public static final int resourceIdLowerP2             = 2131362797;
  public static final int resourceIdLowerP3             = 2131362879;
  public static final int resourceIdLowerP4             = 2131363246;
  public static final int resourceIdLowerP5             = 2131363343;
  public static final int resourceIdLowerP6             = 2131363431;

  public static final int resourceIdLowerQ              = 2131361822;
  public static final int resourceIdLowerQ0             = 2131362052;
  public static final int resourceIdLowerQ1             = 2131362259;
  public static final int resourceIdLowerQ2             = 2131362799;
  public static final int resourceIdLowerQ3             = 2131362880;
  public static final int resourceIdLowerQ4             = 2131363247;
  public static final int resourceIdLowerQ5             = 2131363344;
  /**
   * Q6 is the largest value in the class. It leaves 2147483647 - 2131363432 = 16120215 of headroom
   * below Integer.MAX_VALUE, so every constant is a positive int.
   */
  public static final int resourceIdLowerQ6             = 2131363432;

  /**
   * From r onward, the groups have seven names and stop at suffix 5. A reference to a name such as
   * resourceIdLowerR6 fails to compile because no such field is declared.
   */
  public static final int resourceIdLowerR              = 2131361823;
  public static final int resourceIdLowerR0             = 2131362053;
  public static final int resourceIdLowerR1             = 2131362349;
  public static final int resourceIdLowerR2             = 2131362801;
  public static final int resourceIdLowerR3             = 2131362881;
  public static final int resourceIdLowerR4             = 2131363251;
  public static final int resourceIdLowerR5             = 2131363345;

  /**
   * The plain lower-case run jumps here: s at 2131361908 is 85 above r at 2131361823. S3 is
   * likewise 29 above R3 (2131362910 - 2131362881).
   */
  public static final int resourceIdLowerS              = 2131361908;
  public static final int resourceIdLowerS0             = 2131362054;
  public static final int resourceIdLowerS1             = 2131362350;
  public static final int resourceIdLowerS2             = 2131362802;
  public static final int resourceIdLowerS3             = 2131362910;
  public static final int resourceIdLowerS4             = 2131363288;
  public static final int resourceIdLowerS5             = 2131363346;

  /**
   * T0 is 14 above S0 (2131362068 - 2131362054). The other t values sit one above their s
   * counterparts.
   */
  public static final int resourceIdLowerT              = 2131361909;
  public static final int resourceIdLowerT0             = 2131362068;
  public static final int resourceIdLowerT1             = 2131362351;
  public static final int resourceIdLowerT2             = 2131362803;
  public static final int resourceIdLowerT3             = 2131362911;
  public static final int resourceIdLowerT4             = 2131363289;
  public static final int resourceIdLowerT5             = 2131363347;

  public static final int resourceIdLowerU              = 2131361910;
  public static final int resourceIdLowerU0             = 2131362070;
  public static final int resourceIdLowerU1             = 2131362352;
  public static final int resourceIdLowerU2             = 2131362805;
  public static final int resourceIdLowerU3             = 2131362922;
  public static final int resourceIdLowerU4             = 2131363290;
  public static final int resourceIdLowerU5             = 2131363348;

  /**
   * V1 is 17 above U1 (2131362369 - 2131362352), and V2 is 2 above U2 (2131362807 - 2131362805).
   */
  public static final int resourceIdLowerV              = 2131361911;
  public static final int resourceIdLowerV0             = 2131362071;
  public static final int resourceIdLowerV1             = 2131362369;
  public static final int resourceIdLowerV2             = 2131362807;
  public static final int resourceIdLowerV3             = 2131362923;
  public static final int resourceIdLowerV4             = 2131363291;
  public static final int resourceIdLowerV5             = 2131363349;

  /**
   * W1 is 9 above V1 (2131362378 - 2131362369), and the plain w is 4 above v (2131361915 -
   * 2131361911).
   */
  public static final int resourceIdLowerW              = 2131361915;
  public static final int resourceIdLowerW0             = 2131362072;
  public static final int resourceIdLowerW1             = 2131362378;
  public static final int resourceIdLowerW2             = 2131362808;
  public static final int resourceIdLowerW3             = 2131362924;
  public static final int resourceIdLowerW4             = 2131363292;
  public static final int resourceIdLowerW5             = 2131363350;

  /**
   * X1 is 31 above W1 (2131362409 - 2131362378), and the plain x is 4 above w (2131361919 -
   * 2131361915).
   */
  public static final int resourceIdLowerX              = 2131361919;
  public static final int resourceIdLowerX0             = 2131362075;
  public static final int resourceIdLowerX1             = 2131362409;
  public static final int resourceIdLowerX2             = 2131362809;
  public static final int resourceIdLowerX3             = 2131362925;
  public static final int resourceIdLowerX4             = 2131363293;
  public static final int resourceIdLowerX5             = 2131363351;

  public static final int resourceIdLowerY              = 2131361921;
  public static final int resourceIdLowerY0             = 2131362076;
  public static final int resourceIdLowerY1             = 2131362410;
  public static final int resourceIdLowerY2             = 2131362811;
  public static final int resourceIdLowerY3             = 2131362926;
  public static final int resourceIdLowerY4             = 2131363294;
  public static final int resourceIdLowerY5             = 2131363352;

  /**
   * Z closes each lower-case run through suffix 5. Five of its values sit exactly one below the
   * upper-case A value with the same suffix. The plain z is 6 below upper A, and z3 is 96 below
   * upper A3.
   */
  public static final int resourceIdLowerZ              = 2131361923;
  public static final int resourceIdLowerZ0             = 2131362106;
  public static final int resourceIdLowerZ1             = 2131362411;
  public static final int resourceIdLowerZ2             = 2131362812;
  public static final int resourceIdLowerZ3             = 2131362927;
  public static final int resourceIdLowerZ4             = 2131363295;
  /**
   * This is the last declared field. The single constant in ResourceIdsExtra, 2131952295, lies
   * outside this class's span, 588863 above resourceIdLowerQ6.
   */
  public static final int resourceIdLowerZ5             = 2131363353;
}
