/*
 * Provides 222 fixed tables of int literals as public static final arrays, with no methods, so
 * callers read the fields directly. A single static initializer builds every table once, when the
 * JVM initializes the class. Because array fields are not compile-time constants, the first read
 * of any field triggers that initialization. Each table holds zero or more values in strictly
 * ascending order, so no table repeats a value. Values fall in two bands, just above 16.8 million
 * and just above 2.13 billion, and in a table holding both, the smaller band comes first.
 */
package app.res;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside. Every member is static, so the tables are reached through the class
 * name, for example AttrIds.styleableAttrs001.length, which is 29.
 */
public final class AttrIds {
    /**
     * Declaring any constructor suppresses the implicit public no-argument one, and making it
     * private means no code outside this class can call new AttrIds(). Nothing inside the class
     * calls it either.
     */
    private AttrIds() { }
    /**
     * This field and each one after it through styleableAttrs222 is a blank final: it has no
     * initializer on its declaration, so the language requires the static block below to assign it
     * exactly once. Deleting one of those assignments, or adding a second, stops the class from
     * compiling. The final modifier fixes only which array the field refers to. The elements stay
     * writable, and a write through the field would be seen by every later reader.
     */
    public static final int[] styleableAttrs001;
    public static final int[] styleableAttrs002;
    public static final int[] styleableAttrs003;
    /**
     * Assigned an empty array below (length 0), so a reader must check length before touching
     * index 0.
     */
    public static final int[] styleableAttrs004;
    public static final int[] styleableAttrs005;
    public static final int[] styleableAttrs006;
    public static final int[] styleableAttrs007;
    public static final int[] styleableAttrs008;
    public static final int[] styleableAttrs009;
    /**
     * Holds the same six values, in the same order, as styleableAttrs182, but as a separate array
     * object.
     */
    public static final int[] styleableAttrs010;
    public static final int[] styleableAttrs011;
    public static final int[] styleableAttrs012;
    public static final int[] styleableAttrs013;
    public static final int[] styleableAttrs014;
    public static final int[] styleableAttrs015;
    /**
     * Assigned an empty array below. It is one of five empty tables, with styleableAttrs004 and
     * styleableAttrs090 to styleableAttrs092.
     */
    public static final int[] styleableAttrs016;
    public static final int[] styleableAttrs017;
    public static final int[] styleableAttrs018;
    public static final int[] styleableAttrs019;
    public static final int[] styleableAttrs020;
    /**
     * Refers to the longest table built below, 127 entries, indexes 0 through 126.
     */
    public static final int[] styleableAttrs021;
    public static final int[] styleableAttrs022;
    public static final int[] styleableAttrs023;
    public static final int[] styleableAttrs024;
    public static final int[] styleableAttrs025;
    public static final int[] styleableAttrs026;
    public static final int[] styleableAttrs027;
    public static final int[] styleableAttrs028;
    public static final int[] styleableAttrs029;
    public static final int[] styleableAttrs030;
    public static final int[] styleableAttrs031;
    public static final int[] styleableAttrs032;
    public static final int[] styleableAttrs033;
    public static final int[] styleableAttrs034;
    public static final int[] styleableAttrs035;
    public static final int[] styleableAttrs036;
    public static final int[] styleableAttrs037;
    public static final int[] styleableAttrs038;
    public static final int[] styleableAttrs039;
    public static final int[] styleableAttrs040;
    public static final int[] styleableAttrs041;
    public static final int[] styleableAttrs042;
    public static final int[] styleableAttrs043;
    public static final int[] styleableAttrs044;
    public static final int[] styleableAttrs045;
    public static final int[] styleableAttrs046;
    public static final int[] styleableAttrs047;
    public static final int[] styleableAttrs048;
    /**
     * Refers to a 124-entry table whose first 27 entries are identical to those of
     * styleableAttrs053.
     */
    public static final int[] styleableAttrs049;
    public static final int[] styleableAttrs050;
    public static final int[] styleableAttrs051;
    public static final int[] styleableAttrs052;
    public static final int[] styleableAttrs053;
    public static final int[] styleableAttrs054;
    public static final int[] styleableAttrs055;
    public static final int[] styleableAttrs056;
    public static final int[] styleableAttrs057;
    public static final int[] styleableAttrs058;
    public static final int[] styleableAttrs059;
    public static final int[] styleableAttrs060;
    public static final int[] styleableAttrs061;
    public static final int[] styleableAttrs062;
    public static final int[] styleableAttrs063;
    public static final int[] styleableAttrs064;
    public static final int[] styleableAttrs065;
    public static final int[] styleableAttrs066;
    public static final int[] styleableAttrs067;
    public static final int[] styleableAttrs068;
    public static final int[] styleableAttrs069;
    public static final int[] styleableAttrs070;
    public static final int[] styleableAttrs071;
    public static final int[] styleableAttrs072;
    public static final int[] styleableAttrs073;
    public static final int[] styleableAttrs074;
    public static final int[] styleableAttrs075;
    public static final int[] styleableAttrs076;
    public static final int[] styleableAttrs077;
    public static final int[] styleableAttrs078;
    public static final int[] styleableAttrs079;
    public static final int[] styleableAttrs080;
    public static final int[] styleableAttrs081;
    public static final int[] styleableAttrs082;
    public static final int[] styleableAttrs083;
    public static final int[] styleableAttrs084;
    public static final int[] styleableAttrs085;
    public static final int[] styleableAttrs086;
    public static final int[] styleableAttrs087;
    public static final int[] styleableAttrs088;
    public static final int[] styleableAttrs089;
    /**
     * This field and the next two are all assigned empty arrays below, each a distinct object.
     */
    public static final int[] styleableAttrs090;
    public static final int[] styleableAttrs091;
    public static final int[] styleableAttrs092;
    public static final int[] styleableAttrs093;
    public static final int[] styleableAttrs094;
    public static final int[] styleableAttrs095;
    public static final int[] styleableAttrs096;
    public static final int[] styleableAttrs097;
    public static final int[] styleableAttrs098;
    public static final int[] styleableAttrs099;
    public static final int[] styleableAttrs100;
    public static final int[] styleableAttrs101;
    public static final int[] styleableAttrs102;
    public static final int[] styleableAttrs103;
    public static final int[] styleableAttrs104;
    public static final int[] styleableAttrs105;
    public static final int[] styleableAttrs106;
    public static final int[] styleableAttrs107;
    public static final int[] styleableAttrs108;
    public static final int[] styleableAttrs109;
    public static final int[] styleableAttrs110;
    public static final int[] styleableAttrs111;
    public static final int[] styleableAttrs112;
    public static final int[] styleableAttrs113;
    public static final int[] styleableAttrs114;
    public static final int[] styleableAttrs115;
    public static final int[] styleableAttrs116;
    public static final int[] styleableAttrs117;
    public static final int[] styleableAttrs118;
    public static final int[] styleableAttrs119;
    public static final int[] styleableAttrs120;
    public static final int[] styleableAttrs121;
    public static final int[] styleableAttrs122;
    public static final int[] styleableAttrs123;
    public static final int[] styleableAttrs124;
    public static final int[] styleableAttrs125;
    public static final int[] styleableAttrs126;
    public static final int[] styleableAttrs127;
    public static final int[] styleableAttrs128;
    public static final int[] styleableAttrs129;
    public static final int[] styleableAttrs130;
    public static final int[] styleableAttrs131;
    public static final int[] styleableAttrs132;
    public static final int[] styleableAttrs133;
    public static final int[] styleableAttrs134;
    public static final int[] styleableAttrs135;
    public static final int[] styleableAttrs136;
    public static final int[] styleableAttrs137;
    public static final int[] styleableAttrs138;
    public static final int[] styleableAttrs139;
    public static final int[] styleableAttrs140;
    public static final int[] styleableAttrs141;
    public static final int[] styleableAttrs142;
    public static final int[] styleableAttrs143;
    public static final int[] styleableAttrs144;
    public static final int[] styleableAttrs145;
    public static final int[] styleableAttrs146;
    public static final int[] styleableAttrs147;
    public static final int[] styleableAttrs148;
    public static final int[] styleableAttrs149;
    public static final int[] styleableAttrs150;
    public static final int[] styleableAttrs151;
    public static final int[] styleableAttrs152;
    public static final int[] styleableAttrs153;
    public static final int[] styleableAttrs154;
    public static final int[] styleableAttrs155;
    public static final int[] styleableAttrs156;
    public static final int[] styleableAttrs157;
    public static final int[] styleableAttrs158;
    public static final int[] styleableAttrs159;
    public static final int[] styleableAttrs160;
    public static final int[] styleableAttrs161;
    public static final int[] styleableAttrs162;
    public static final int[] styleableAttrs163;
    public static final int[] styleableAttrs164;
    public static final int[] styleableAttrs165;
    public static final int[] styleableAttrs166;
    public static final int[] styleableAttrs167;
    public static final int[] styleableAttrs168;
    public static final int[] styleableAttrs169;
    public static final int[] styleableAttrs170;
    public static final int[] styleableAttrs171;
    public static final int[] styleableAttrs172;
    public static final int[] styleableAttrs173;
    public static final int[] styleableAttrs174;
    public static final int[] styleableAttrs175;
    public static final int[] styleableAttrs176;
    public static final int[] styleableAttrs177;
    public static final int[] styleableAttrs178;
    public static final int[] styleableAttrs179;
    public static final int[] styleableAttrs180;
    public static final int[] styleableAttrs181;
    /**
     * Refers to a copy, element for element, of the six values in styleableAttrs010.
     */
    public static final int[] styleableAttrs182;
    public static final int[] styleableAttrs183;
    public static final int[] styleableAttrs184;
    public static final int[] styleableAttrs185;
    public static final int[] styleableAttrs186;
    public static final int[] styleableAttrs187;
    public static final int[] styleableAttrs188;
    public static final int[] styleableAttrs189;
    public static final int[] styleableAttrs190;
    public static final int[] styleableAttrs191;
    public static final int[] styleableAttrs192;
    public static final int[] styleableAttrs193;
    public static final int[] styleableAttrs194;
    public static final int[] styleableAttrs195;
    public static final int[] styleableAttrs196;
    public static final int[] styleableAttrs197;
    public static final int[] styleableAttrs198;
    public static final int[] styleableAttrs199;
    public static final int[] styleableAttrs200;
    public static final int[] styleableAttrs201;
    public static final int[] styleableAttrs202;
    public static final int[] styleableAttrs203;
    public static final int[] styleableAttrs204;
    public static final int[] styleableAttrs205;
    public static final int[] styleableAttrs206;
    public static final int[] styleableAttrs207;
    public static final int[] styleableAttrs208;
    public static final int[] styleableAttrs209;
    public static final int[] styleableAttrs210;
    public static final int[] styleableAttrs211;
    public static final int[] styleableAttrs212;
    public static final int[] styleableAttrs213;
    public static final int[] styleableAttrs214;
    public static final int[] styleableAttrs215;
    public static final int[] styleableAttrs216;
    public static final int[] styleableAttrs217;
    public static final int[] styleableAttrs218;
    public static final int[] styleableAttrs219;
    /**
     * The last three fields hold two-element or one-element tables that reuse the same two values,
     * 2130969737 and 2130969741.
     */
    public static final int[] styleableAttrs220;
    public static final int[] styleableAttrs221;
    public static final int[] styleableAttrs222;

    static {
        // The static block assigns the fields from styleableAttrs001 to styleableAttrs222, top to
        // bottom. Each new int[]{...} creates a fresh array whose length is the number of literals
        // listed. This first table lists 29, so valid indexes run 0 to 28: index 0 holds
        // 2130968663 and index 28 holds 2130970157. Any index outside 0 to 28 throws
        // ArrayIndexOutOfBoundsException.
        styleableAttrs001 = new int[]{
            2130968663,
            2130968670,
            2130968671,
            2130968949,
            2130968950,
            2130968951,
            2130968952,
            2130968953,
            2130968954,
            2130969014,
            2130969041,
            2130969042,
            2130969082,
            2130969242,
            2130969265,
            2130969271,
            2130969272,
            2130969276,
            2130969301,
            2130969330,
            2130969488,
            2130969696,
            2130969815,
            2130969822,
            2130969823,
            2130969991,
            2130969997,
            2130970140,
            2130970157
        };
        // A one-element table: index 0 holds 16842931, and reading index 1 throws. The same value
        // also opens styleableAttrs056, styleableAttrs099 and styleableAttrs146. In each of those
        // it is at index 0, because it is the smallest entry there.
        styleableAttrs002 = new int[]{
            16842931
        };
        // Holds only 16843071. That value also sits at index 11 of styleableAttrs049 and at index
        // 3 of styleableAttrs194. So a value has no fixed position: its index depends on how many
        // smaller values each table holds.
        styleableAttrs003 = new int[]{
            16843071
        };
        // The braces list nothing, so this array has length 0. A for-each loop over it runs zero
        // times and any indexed read throws, but it is a real array object, not null, so reading
        // .length is allowed. The other empty tables are built the same way. Because each new
        // expression makes its own object, no two of the five empty arrays are == to each other.
        styleableAttrs004 = new int[]{
        };
        // Six entries, five of which also occur in styleableAttrs001; only 2130968860 does not.
        // Shared values keep different positions: 2130969242 is at index 3 here but at index 13 in
        // styleableAttrs001, because that table holds ten smaller values before it.
        styleableAttrs005 = new int[]{
            2130968663,
            2130968670,
            2130968860,
            2130969242,
            2130969997,
            2130970157
        };
        // Two upper-band values with nothing from the lower band. The ascending rule therefore
        // says nothing about mixed ordering here.
        styleableAttrs006 = new int[]{
            2130969127,
            2130969310
        };
        // Mixes the bands: 16842755 at index 0, then four upper-band values from 2130968579 to
        // 2130970038. Since order is ascending, any lower-band value placed in a table like this
        // one has to go before every upper-band value.
        styleableAttrs007 = new int[]{
            16842755,
            2130968579,
            2130969019,
            2130969020,
            2130970038
        };
        // Three consecutive integers, 2130968618 to 2130968620. The length of 3 equals the width
        // of the range plus one, so no integer inside the range is left out.
        styleableAttrs008 = new int[]{
            2130968618,
            2130968619,
            2130968620
        };
        // Eight entries: 16842994 at index 0, then seven upper-band values. 2130968755 and
        // 2130968758 are not neighbours. 2130968756 and 2130968757 sit instead at indexes 3 and 4
        // of styleableAttrs116.
        styleableAttrs009 = new int[]{
            16842994,
            2130968755,
            2130968758,
            2130969471,
            2130969472,
            2130969689,
            2130969930,
            2130969938
        };
        // The values 16843036, 16843156, 16843157, 16843158, 16843532 and 16843533 are repeated
        // literally for styleableAttrs182. The two fields refer to separate arrays, so == between
        // them is false while java.util.Arrays.equals returns true. Writing an element of one
        // leaves the other unchanged.
        styleableAttrs010 = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
        };
        // Two entries, 16842960 at index 0 and 16843161 at index 1. The second value alone makes
        // up styleableAttrs183 and opens styleableAttrs012. So it sits at index 1 here but at
        // index 0 in both of those.
        styleableAttrs011 = new int[]{
            16842960,
            16843161
        };
        // Four lower-band entries beginning with 16843161. The other three, 16843849 to 16843851,
        // form a consecutive run.
        styleableAttrs012 = new int[]{
            16843161,
            16843849,
            16843850,
            16843851
        };
        // Nine entries: three lower-band values at indexes 0 to 2, then six upper-band ones from
        // index 3. 2130969082 at index 3 is the whole of styleableAttrs061 and recurs in several
        // other tables.
        styleableAttrs013 = new int[]{
            16842964,
            16843919,
            16844096,
            2130969082,
            2130969128,
            2130969460,
            2130969461,
            2130969462,
            2130969981
        };
        // Four upper-band values made of two adjacent pairs, 2130969971 to 2130969972 and
        // 2130969976 to 2130969977. The values between them are not here; 2130969974 and
        // 2130969975, for instance, make up styleableAttrs117.
        styleableAttrs014 = new int[]{
            2130969971,
            2130969972,
            2130969976,
            2130969977
        };
        styleableAttrs015 = new int[]{
            2130969449,
            2130969450,
            2130969451
        };
        // The second empty table: length 0, no element to read.
        styleableAttrs016 = new int[]{
        };
        // Four entries. 16843033 at index 0 is the only lower-band value, followed by 2130969958
        // and the adjacent pair 2130970137, 2130970138.
        styleableAttrs017 = new int[]{
            16843033,
            2130969958,
            2130970137,
            2130970138
        };
        styleableAttrs018 = new int[]{
            16843074,
            2130970129,
            2130970130,
            2130970131
        };
        // Seven lower-band values and no upper-band value, rising from 16842804 to 16843667. The
        // run 16843117 to 16843120 fills indexes 1 through 4.
        styleableAttrs019 = new int[]{
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
        };
        // Twenty-two entries. The values 2130969201, 2130969211, 2130970043 and 2130970098 also
        // end styleableAttrs191. Here, though, 2130969363 and 2130969464 fall between the second
        // and third of them. That pushes 2130970043 to index 20 here, against index 14 there.
        styleableAttrs020 = new int[]{
            16842804,
            2130968656,
            2130968657,
            2130968658,
            2130968659,
            2130968660,
            2130969058,
            2130969059,
            2130969060,
            2130969061,
            2130969063,
            2130969064,
            2130969065,
            2130969066,
            2130969086,
            2130969163,
            2130969201,
            2130969211,
            2130969363,
            2130969464,
            2130970043,
            2130970098
        };
        // The longest table in the block, 127 entries, with indexes running 0 to 126. After two
        // lower-band values at indexes 0 and 1, the upper-band part is long runs of consecutive
        // integers with single gaps. For example, 2130968580 to 2130968592 is followed directly by
        // 2130968594. The skipped 2130968593 appears in styleableAttrs127 instead.
        styleableAttrs021 = new int[]{
            16842839,
            16842926,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968591,
            2130968592,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968611,
            2130968612,
            2130968617,
            2130968625,
            2130968626,
            2130968627,
            2130968628,
            2130968654,
            2130968722,
            2130968747,
            2130968748,
            2130968749,
            2130968750,
            2130968751,
            2130968760,
            2130968761,
            2130968807,
            2130968818,
            2130968874,
            2130968875,
            2130968876,
            2130968878,
            2130968879,
            2130968880,
            2130968881,
            2130968906,
            2130968908,
            2130968930,
            2130968964,
            2130969037,
            2130969038,
            2130969039,
            2130969047,
            2130969053,
            2130969073,
            2130969074,
            2130969077,
            2130969078,
            2130969081,
            2130969271,
            2130969291,
            2130969467,
            2130969468,
            2130969469,
            2130969470,
            2130969473,
            2130969474,
            2130969475,
            2130969476,
            2130969477,
            2130969478,
            2130969479,
            2130969480,
            2130969481,
            2130969782,
            2130969783,
            2130969784,
            2130969814,
            2130969816,
            2130969836,
            2130969840,
            2130969841,
            2130969842,
            2130969874,
            2130969875,
            2130969876,
            2130969877,
            2130969950,
            2130969951,
            2130970006,
            2130970066,
            2130970068,
            2130970069,
            2130970070,
            2130970072,
            2130970073,
            2130970074,
            2130970075,
            2130970086,
            2130970087,
            2130970160,
            2130970161,
            2130970164,
            2130970165,
            2130970220,
            2130970234,
            2130970235,
            2130970236,
            2130970238,
            2130970239,
            2130970240,
            2130970241,
            2130970242,
            2130970243,
            2130970244
        };
        // Twenty-seven upper-band entries. The run from 2130968674 to 2130968690 leaves out only
        // 2130968679, so it contributes 16 values rather than 17, and every later index is one
        // lower than a gap-free run would give.
        styleableAttrs022 = new int[]{
            2130968652,
            2130968664,
            2130968674,
            2130968675,
            2130968676,
            2130968677,
            2130968678,
            2130968680,
            2130968681,
            2130968682,
            2130968683,
            2130968684,
            2130968685,
            2130968686,
            2130968687,
            2130968688,
            2130968689,
            2130968690,
            2130969273,
            2130969274,
            2130969362,
            2130969583,
            2130969588,
            2130969703,
            2130969705,
            2130970218,
            2130970219
        };
        // A one-element table holding 2130968771.
        styleableAttrs023 = new int[]{
            2130968771
        };
        // Ten entries: 16843065 at index 0, then nine upper-band values ending at 2130970183. The
        // values 2130970173 and 2130970182 also occur in styleableAttrs176, at different indexes.
        styleableAttrs024 = new int[]{
            16843065,
            2130969262,
            2130969302,
            2130969307,
            2130969633,
            2130969918,
            2130969920,
            2130970173,
            2130970176,
            2130970183
        };
        // Seventeen entries, including the consecutive run 2130969146 to 2130969152, seven values
        // at indexes 3 to 9. Its triple 2130969774, 2130969776, 2130969777 recurs in
        // styleableAttrs027 and styleableAttrs087, and 2130969775 is absent from all three.
        styleableAttrs025 = new int[]{
            2130968621,
            2130968672,
            2130969082,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969266,
            2130969610,
            2130969695,
            2130969774,
            2130969776,
            2130969777,
            2130969852
        };
        // Five entries whose last two, 2130969884 and 2130969892, are exactly the pair that makes
        // up styleableAttrs120.
        styleableAttrs026 = new int[]{
            16843072,
            2130968936,
            2130969324,
            2130969884,
            2130969892
        };
        // Twenty-four entries: three lower-band values, then 21 upper-band ones. Its run
        // 2130968706 to 2130968715 skips 2130968711, which is the whole of styleableAttrs167.
        styleableAttrs027 = new int[]{
            16843039,
            16843040,
            16843840,
            2130968672,
            2130968706,
            2130968707,
            2130968708,
            2130968709,
            2130968710,
            2130968712,
            2130968713,
            2130968714,
            2130968715,
            2130969221,
            2130969523,
            2130969524,
            2130969525,
            2130969774,
            2130969776,
            2130969777,
            2130969781,
            2130969884,
            2130969892,
            2130969916
        };
        // Nine entries. 16842766 and 16843087 occupy indexes 0 and 1, and the upper band starts at
        // index 2 with 2130968743.
        styleableAttrs028 = new int[]{
            16842766,
            16843087,
            2130968743,
            2130969801,
            2130969917,
            2130969939,
            2130969942,
            2130969978,
            2130970196
        };
        styleableAttrs029 = new int[]{
            2130968631
        };
        // Three consecutive values, 2130968800 to 2130968802, the same pattern as
        // styleableAttrs008 at a different place in the band.
        styleableAttrs030 = new int[]{
            2130968800,
            2130968801,
            2130968802
        };
        // Four consecutive values, 2130969000 to 2130969003. The length equals the width of the
        // range plus one.
        styleableAttrs031 = new int[]{
            2130969000,
            2130969001,
            2130969002,
            2130969003
        };
        // Five upper-band entries. The last three, 2130970237, 2130970245 and 2130970246, lie
        // between values used by styleableAttrs021: it holds 2130970236 and 2130970238 but not
        // 2130970237.
        styleableAttrs032 = new int[]{
            2130969240,
            2130969371,
            2130970237,
            2130970245,
            2130970246
        };
        styleableAttrs033 = new int[]{
            2130969829,
            2130969915
        };
        // Thirteen entries. The run from 2130968779 to 2130968785 skips 2130968782, which sits at
        // index 1 of styleableAttrs115. The last five values are all found in styleableAttrs172,
        // which holds the full run 2130968955 to 2130968961, including the 2130968957 and
        // 2130968960 missing here.
        styleableAttrs034 = new int[]{
            16843071,
            16843072,
            2130968779,
            2130968780,
            2130968781,
            2130968783,
            2130968784,
            2130968785,
            2130968955,
            2130968956,
            2130968958,
            2130968959,
            2130968961
        };
        // Eleven consecutive values, 2130968787 to 2130968797. Position and value are tied: index
        // i holds 2130968787 plus i, so index 10 holds 2130968797.
        styleableAttrs035 = new int[]{
            2130968787,
            2130968788,
            2130968789,
            2130968790,
            2130968791,
            2130968792,
            2130968793,
            2130968794,
            2130968795,
            2130968796,
            2130968797
        };
        // Four entries: 16843016, then the consecutive run 2130968804 to 2130968806.
        styleableAttrs036 = new int[]{
            16843016,
            2130968804,
            2130968805,
            2130968806
        };
        // Forty-two entries. Seven lower-band values fill indexes 0 to 6, so the first upper-band
        // value, 2130968810, is at index 7. The table ends with 2130970088 and 2130970104 at
        // indexes 40 and 41.
        styleableAttrs037 = new int[]{
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968810,
            2130968811,
            2130968815,
            2130968816,
            2130968819,
            2130968820,
            2130968821,
            2130968823,
            2130968824,
            2130968825,
            2130968826,
            2130968827,
            2130968828,
            2130968829,
            2130968834,
            2130968835,
            2130968836,
            2130968838,
            2130968853,
            2130968854,
            2130968855,
            2130968856,
            2130968857,
            2130968858,
            2130968859,
            2130969098,
            2130969263,
            2130969278,
            2130969282,
            2130969857,
            2130969884,
            2130969892,
            2130969926,
            2130970088,
            2130970104
        };
        // Seven upper-band entries. 2130969878 and 2130969940 also close styleableAttrs112, where
        // a lower-band value and 2130968808 precede them.
        styleableAttrs038 = new int[]{
            2130968809,
            2130968830,
            2130968831,
            2130968832,
            2130969878,
            2130969939,
            2130969940
        };
        // Holds 2130969303, 2130969305 and 2130969306. The missing neighbour 2130969304 sits in
        // styleableAttrs100 instead, so which table holds a value cannot be read from its numeric
        // neighbours.
        styleableAttrs039 = new int[]{
            2130969303,
            2130969305,
            2130969306
        };
        styleableAttrs040 = new int[]{
            2130968798
        };
        // Four entries from 2130969276 to 2130970042. 2130969276 also occurs in styleableAttrs001
        // and styleableAttrs111.
        styleableAttrs041 = new int[]{
            2130969276,
            2130969314,
            2130969316,
            2130970042
        };
        styleableAttrs042 = new int[]{
            2130968849,
            2130968852
        };
        // Three entries. 2130969561 at index 1 is the only value of styleableAttrs157.
        styleableAttrs043 = new int[]{
            2130968850,
            2130969561,
            2130969879
        };
        styleableAttrs044 = new int[]{
            2130969311,
            2130969455,
            2130969612,
            2130969613,
            2130969993,
            2130970152
        };
        // Twenty-four upper-band entries, among them the consecutive run 2130969130 to 2130969137
        // at indexes 4 to 11. The table ends with 2130970156 and 2130970159.
        styleableAttrs045 = new int[]{
            2130968865,
            2130968866,
            2130968867,
            2130968962,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969137,
            2130969145,
            2130969213,
            2130969587,
            2130969868,
            2130969870,
            2130969982,
            2130970140,
            2130970142,
            2130970144,
            2130970151,
            2130970156,
            2130970159
        };
        styleableAttrs046 = new int[]{
            2130969379,
            2130969380
        };
        // Five entries: three lower-band values, including 16844359, then 2130968633 and
        // 2130969358.
        styleableAttrs047 = new int[]{
            16843173,
            16843551,
            16844359,
            2130968633,
            2130969358
        };
        styleableAttrs048 = new int[]{
            16843015,
            2130968752,
            2130968763,
            2130968764
        };
        // One hundred twenty-four entries. The first 27, from 16842948 to 16843840, match
        // styleableAttrs053 exactly, so 2130968637 is at index 27 in both. styleableAttrs054
        // inserts 16843189 and 16843190 after 16843072. That moves the same 2130968637 to index 29
        // there.
        styleableAttrs049 = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968637,
            2130968640,
            2130968701,
            2130968702,
            2130968703,
            2130968803,
            2130968944,
            2130968945,
            2130969057,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969235,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969422,
            2130969423,
            2130969424,
            2130969425,
            2130969426,
            2130969428,
            2130969429,
            2130969433,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969438,
            2130969439,
            2130969442,
            2130969453,
            2130969683,
            2130969684,
            2130969790,
            2130969802,
            2130969807,
            2130969824,
            2130969825,
            2130969826,
            2130970186,
            2130970188,
            2130970190,
            2130970225
        };
        // One hundred sixteen entries, 26 of them lower-band, so 2130968701 is at index 26.
        // Compared with styleableAttrs049, it lacks the 16843551 to 16843560 run and 16843770, and
        // adds values such as 16842965 to 16842969. It also stops at 2130969453, where
        // styleableAttrs049 continues on to 2130970225.
        styleableAttrs050 = new int[]{
            16842948,
            16842960,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843701,
            16843702,
            16843840,
            16844091,
            16844092,
            2130968701,
            2130968702,
            2130968703,
            2130968803,
            2130968842,
            2130968843,
            2130968844,
            2130968845,
            2130968846,
            2130968941,
            2130968944,
            2130968945,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969235,
            2130969372,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969422,
            2130969423,
            2130969424,
            2130969425,
            2130969426,
            2130969428,
            2130969429,
            2130969433,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969438,
            2130969439,
            2130969442,
            2130969447,
            2130969453
        };
        // Four consecutive values, 2130969843 to 2130969846.
        styleableAttrs051 = new int[]{
            2130969843,
            2130969844,
            2130969845,
            2130969846
        };
        styleableAttrs052 = new int[]{
            2130968947,
            2130969806
        };
        // One hundred eight entries. It matches styleableAttrs049 through index 33, then diverges
        // at index 34, where this table has 2130969057 and that one has 2130968945. It also drops
        // parts of the 2130969381 to 2130969426 run, such as 2130969384 to 2130969386, and adds
        // 2130969685 after 2130969684.
        styleableAttrs053 = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968637,
            2130968640,
            2130968701,
            2130968702,
            2130968703,
            2130968803,
            2130968944,
            2130969057,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969235,
            2130969381,
            2130969382,
            2130969383,
            2130969387,
            2130969391,
            2130969392,
            2130969393,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969410,
            2130969415,
            2130969416,
            2130969419,
            2130969420,
            2130969421,
            2130969422,
            2130969423,
            2130969424,
            2130969425,
            2130969426,
            2130969428,
            2130969429,
            2130969433,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969438,
            2130969439,
            2130969442,
            2130969453,
            2130969683,
            2130969684,
            2130969685,
            2130969790,
            2130969802,
            2130969807,
            2130969824,
            2130969825,
            2130969826,
            2130970186,
            2130970188,
            2130970190,
            2130970225
        };
        // One hundred twenty-three entries, 29 of them lower-band. Within the shared 2130969381
        // block, it leaves out 2130969399 and 2130969422, which styleableAttrs049 holds. It also
        // includes 2130968940, 2130969034 and 2130969969, which styleableAttrs049 lacks.
        styleableAttrs054 = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968637,
            2130968640,
            2130968701,
            2130968702,
            2130968703,
            2130968803,
            2130968940,
            2130968944,
            2130968945,
            2130969034,
            2130969057,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969235,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969423,
            2130969424,
            2130969425,
            2130969426,
            2130969428,
            2130969429,
            2130969433,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969438,
            2130969439,
            2130969442,
            2130969453,
            2130969683,
            2130969684,
            2130969790,
            2130969802,
            2130969807,
            2130969826,
            2130969969,
            2130970188,
            2130970190
        };
        styleableAttrs055 = new int[]{
            2130969357,
            2130969980
        };
        // Seven entries: 16842931, then 2130969376 to 2130969378, 2130969427, 2130969440 and
        // 2130969441. These are values that styleableAttrs049 skips around its 2130969381 block.
        styleableAttrs056 = new int[]{
            16842931,
            2130969376,
            2130969377,
            2130969378,
            2130969427,
            2130969440,
            2130969441
        };
        // Eleven entries. The run 2130969008 to 2130969017 leaves out 2130969014, which instead
        // appears in styleableAttrs001.
        styleableAttrs057 = new int[]{
            2130968651,
            2130969008,
            2130969009,
            2130969010,
            2130969011,
            2130969012,
            2130969013,
            2130969015,
            2130969016,
            2130969017,
            2130969630
        };
        styleableAttrs058 = new int[]{
            2130969018,
            2130970163,
            2130970247
        };
        styleableAttrs059 = new int[]{
            2130969043,
            2130969050,
            2130969052
        };
        styleableAttrs060 = new int[]{
            2130968647,
            2130968648,
            2130968700,
            2130968873,
            2130969062,
            2130969220,
            2130969949,
            2130970110
        };
        // A one-element table holding 2130969082. The same value occurs at index 12 of
        // styleableAttrs001, index 3 of styleableAttrs013, index 2 of styleableAttrs025 and index
        // 1 of styleableAttrs066.
        styleableAttrs061 = new int[]{
            2130969082
        };
        styleableAttrs062 = new int[]{
            2130969070,
            2130969071
        };
        // Six entries, starting with 2130968578, which is low in the upper band, followed by two
        // adjacent pairs, 2130969030 and 2130969031, and 2130969690 and 2130969691.
        styleableAttrs063 = new int[]{
            2130968578,
            2130969030,
            2130969031,
            2130969353,
            2130969690,
            2130969691
        };
        styleableAttrs064 = new int[]{
            2130969035,
            2130969288,
            2130970143
        };
        styleableAttrs065 = new int[]{
            2130968765,
            2130968766
        };
        styleableAttrs066 = new int[]{
            2130968864,
            2130969082,
            2130969138,
            2130969139,
            2130969263,
            2130969926,
            2130969931
        };
        // Two adjacent values. The first one, 2130968704, is the whole of styleableAttrs072, so
        // index 0 matches in both tables.
        styleableAttrs067 = new int[]{
            2130968704,
            2130968705
        };
        styleableAttrs068 = new int[]{
            2130969590
        };
        // Twelve entries. 2130969044 to 2130969046 fill part of the span that styleableAttrs059
        // and styleableAttrs118 leave between 2130969043 and 2130969052.
        styleableAttrs069 = new int[]{
            2130968629,
            2130968630,
            2130969044,
            2130969045,
            2130969046,
            2130969164,
            2130969165,
            2130969354,
            2130969586,
            2130969921,
            2130969922,
            2130969923
        };
        // Ten entries. Its 2130969430 to 2130969432 fill exactly the gap that styleableAttrs049
        // leaves between 2130969429 and 2130969433, so no value is held by both tables.
        styleableAttrs070 = new int[]{
            2130969375,
            2130969430,
            2130969431,
            2130969432,
            2130969443,
            2130969444,
            2130969445,
            2130969446,
            2130969448,
            2130969452
        };
        // Seventeen entries: 16842766 at index 0, then sixteen upper-band values up to 2130970213.
        styleableAttrs071 = new int[]{
            16842766,
            2130968672,
            2130968673,
            2130968721,
            2130969082,
            2130969098,
            2130969153,
            2130969154,
            2130969263,
            2130969275,
            2130969585,
            2130969821,
            2130969857,
            2130969884,
            2130969892,
            2130969926,
            2130970213
        };
        // Holds only 2130968704, the index-0 value of styleableAttrs067.
        styleableAttrs072 = new int[]{
            2130968704
        };
        styleableAttrs073 = new int[]{
            2130969341,
            2130969465
        };
        // Eight consecutive values, 2130969202 to 2130969209. Index i holds 2130969202 plus i.
        styleableAttrs074 = new int[]{
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209
        };
        // Ten entries: five lower-band values from 16844082 to 16844144 at indexes 0 to 4, then
        // upper-band values beginning with 2130969200.
        styleableAttrs075 = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969200,
            2130969210,
            2130969211,
            2130969212,
            2130970195
        };
        styleableAttrs076 = new int[]{
            16843017,
            16843264,
            2130969215
        };
        styleableAttrs077 = new int[]{
            2130968861
        };
        // Three entries: 16842755, 16842960 and 16842961. styleableAttrs079 holds the same values
        // minus the middle one, so 16842961 is at index 2 here but at index 1 there.
        styleableAttrs078 = new int[]{
            16842755,
            16842960,
            16842961
        };
        styleableAttrs079 = new int[]{
            16842755,
            16842961
        };
        // Twelve lower-band values with no upper-band entry, ending with the consecutive run
        // 16844048 to 16844051.
        styleableAttrs080 = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
        };
        styleableAttrs081 = new int[]{
            16843173,
            16844052
        };
        // Eleven consecutive values, 2130969224 to 2130969234. The last index, 10, holds the first
        // value plus 10.
        styleableAttrs082 = new int[]{
            2130969224,
            2130969225,
            2130969226,
            2130969227,
            2130969228,
            2130969229,
            2130969230,
            2130969231,
            2130969232,
            2130969233,
            2130969234
        };
        styleableAttrs083 = new int[]{
            2130969238,
            2130969239
        };
        styleableAttrs084 = new int[]{
            2130969454,
            2130969994,
            2130970153
        };
        // Fourteen entries, including the run 2130969292 to 2130969295. 2130970227 at index 13 is
        // the largest.
        styleableAttrs085 = new int[]{
            2130968635,
            2130968717,
            2130968746,
            2130968963,
            2130968998,
            2130969292,
            2130969293,
            2130969294,
            2130969295,
            2130969772,
            2130969859,
            2130969860,
            2130969865,
            2130970227
        };
        styleableAttrs086 = new int[]{
            2130969296,
            2130969297,
            2130969298,
            2130969299
        };
        // Eight entries. Four of them, 2130969774, 2130969779, 2130969781 and 2130969776, are also
        // in styleableAttrs025 or styleableAttrs145 at different indexes.
        styleableAttrs087 = new int[]{
            2130969523,
            2130969524,
            2130969525,
            2130969774,
            2130969776,
            2130969777,
            2130969779,
            2130969781
        };
        // Nineteen entries. The twelve entries of styleableAttrs199 all occur here. Positions
        // shift because this table also has 16843551 and values such as 2130969007. For example,
        // 2130970186 is at index 16 here and at index 11 there.
        styleableAttrs088 = new int[]{
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130969007,
            2130969219,
            2130969683,
            2130969685,
            2130970186,
            2130970188,
            2130970190
        };
        // Twenty-one entries. The first 16 match styleableAttrs094 exactly, and the two differ
        // from index 16 on. Here index 16 holds 2130970229, while there it holds 2130970228. So
        // 2130970229 is at index 16 here and at index 17 there.
        styleableAttrs089 = new int[]{
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130969007,
            2130969219,
            2130969683,
            2130969685,
            2130970188,
            2130970190,
            2130970229,
            2130970230,
            2130970231,
            2130970232,
            2130970233
        };
        // The third empty table, length 0.
        styleableAttrs090 = new int[]{
        };
        // The fourth empty table, also a new object of length 0, distinct from styleableAttrs090.
        styleableAttrs091 = new int[]{
        };
        // The fifth empty table, length 0.
        styleableAttrs092 = new int[]{
        };
        // Twelve upper-band entries, from 2130969007 to 2130970188. The run 2130969796 to
        // 2130969799 fills indexes 6 to 9.
        styleableAttrs093 = new int[]{
            2130969007,
            2130969057,
            2130969219,
            2130969355,
            2130969685,
            2130969790,
            2130969796,
            2130969797,
            2130969798,
            2130969799,
            2130969943,
            2130970188
        };
        // Twenty-one entries. It shares its first 16 with styleableAttrs089 and ends with
        // 2130970228 to 2130970232, where that table ends with 2130970229 to 2130970233.
        styleableAttrs094 = new int[]{
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130969007,
            2130969219,
            2130969683,
            2130969685,
            2130970188,
            2130970190,
            2130970228,
            2130970229,
            2130970230,
            2130970231,
            2130970232
        };
        // Thirteen upper-band entries, ending with the run 2130970222 to 2130970224.
        styleableAttrs095 = new int[]{
            2130969219,
            2130969685,
            2130969686,
            2130969687,
            2130969706,
            2130969708,
            2130969709,
            2130970192,
            2130970193,
            2130970194,
            2130970222,
            2130970223,
            2130970224
        };
        // Seventeen entries: the consecutive run 2130969111 to 2130969125, fifteen values at
        // indexes 0 to 14, then 2130969312 and 2130969974. The last of these also opens
        // styleableAttrs117.
        styleableAttrs096 = new int[]{
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969312,
            2130969974
        };
        // Seventy-six entries. Nine lower-band values fill indexes 0 to 8, so 2130968701 is at
        // index 9. The shared run from 2130969381 to 2130969426 appears here without 2130969415.
        styleableAttrs097 = new int[]{
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968701,
            2130968702,
            2130968703,
            2130968803,
            2130968944,
            2130968945,
            2130969235,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969422,
            2130969423,
            2130969424,
            2130969425,
            2130969426,
            2130969428,
            2130969429,
            2130969433,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969438,
            2130969439,
            2130969442,
            2130969453,
            2130969584,
            2130969590,
            2130969632,
            2130969636
        };
        // Nine entries: five lower-band values, including the run 16843046 to 16843048, then four
        // upper-band values.
        styleableAttrs098 = new int[]{
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130969042,
            2130969051,
            2130969608,
            2130969924
        };
        styleableAttrs099 = new int[]{
            16842931,
            16842996,
            16842997,
            16843137
        };
        // Holds 2130969300, 2130969304 and 2130970182. The last one also closes styleableAttrs176.
        styleableAttrs100 = new int[]{
            2130969300,
            2130969304,
            2130970182
        };
        styleableAttrs101 = new int[]{
            16843436,
            16843437
        };
        // This table and the next two hold four consecutive values each: 2130969483 to 2130969486
        // here, 2130969456 to 2130969459, and 2130969516 to 2130969519.
        styleableAttrs102 = new int[]{
            2130969483,
            2130969484,
            2130969485,
            2130969486
        };
        styleableAttrs103 = new int[]{
            2130969456,
            2130969457,
            2130969458,
            2130969459
        };
        styleableAttrs104 = new int[]{
            2130969516,
            2130969517,
            2130969518,
            2130969519
        };
        styleableAttrs105 = new int[]{
            2130968839,
            2130969289,
            2130969290
        };
        // Twenty-three consecutive values, 2130969493 to 2130969515. The length equals the width
        // of the range plus one, so index 22 holds 2130969515.
        styleableAttrs106 = new int[]{
            2130969493,
            2130969494,
            2130969495,
            2130969496,
            2130969497,
            2130969498,
            2130969499,
            2130969500,
            2130969501,
            2130969502,
            2130969503,
            2130969504,
            2130969505,
            2130969506,
            2130969507,
            2130969508,
            2130969509,
            2130969510,
            2130969511,
            2130969512,
            2130969513,
            2130969514,
            2130969515
        };
        // Twenty-six entries, ending with 2130970251. The run 2130970198 to 2130970205 fills
        // indexes 16 to 23.
        styleableAttrs107 = new int[]{
            2130968636,
            2130968664,
            2130968772,
            2130968773,
            2130968774,
            2130968775,
            2130968776,
            2130968777,
            2130968778,
            2130969365,
            2130969366,
            2130969367,
            2130969368,
            2130969482,
            2130969520,
            2130969521,
            2130970198,
            2130970199,
            2130970200,
            2130970201,
            2130970202,
            2130970203,
            2130970204,
            2130970205,
            2130970216,
            2130970251
        };
        styleableAttrs108 = new int[]{
            2130968665,
            2130968666,
            2130968667,
            2130968668,
            2130968672
        };
        styleableAttrs109 = new int[]{
            2130969533,
            2130969534,
            2130969535,
            2130969536,
            2130969537,
            2130969538
        };
        styleableAttrs110 = new int[]{
            16843296,
            16843916,
            2130969072,
            2130969934,
            2130969935,
            2130969936,
            2130969937
        };
        // Twenty-two entries: six lower-band values at indexes 0 to 5, then sixteen upper-band
        // ones. It includes 2130968984, which styleableAttrs171 skips, and ends with 2130970158.
        styleableAttrs111 = new int[]{
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968672,
            2130968673,
            2130968984,
            2130969082,
            2130969276,
            2130969279,
            2130969280,
            2130969281,
            2130969283,
            2130969284,
            2130969857,
            2130969884,
            2130969892,
            2130969983,
            2130969984,
            2130970158
        };
        styleableAttrs112 = new int[]{
            16842766,
            2130968808,
            2130969878,
            2130969940
        };
        // Eleven entries: 16843277, then upper-band values ending with the run 2130970248 to
        // 2130970250.
        styleableAttrs113 = new int[]{
            16843277,
            2130968672,
            2130969021,
            2130969022,
            2130969023,
            2130969024,
            2130969701,
            2130969839,
            2130970248,
            2130970249,
            2130970250
        };
        styleableAttrs114 = new int[]{
            16843191,
            16843192,
            16843193,
            16843194,
            2130969322,
            2130969334,
            2130969335,
            2130969342,
            2130969343,
            2130969350
        };
        styleableAttrs115 = new int[]{
            16843237,
            2130968782,
            2130968810,
            2130968812,
            2130968813,
            2130968814,
            2130968815,
            2130969857,
            2130969884,
            2130969892,
            2130969973,
            2130969983,
            2130969984
        };
        // Eleven entries. Both entries of styleableAttrs119 occur here: 2130968763 at index 5 and
        // 2130970215 at index 10. 2130970215 is also the whole of styleableAttrs187.
        styleableAttrs116 = new int[]{
            16843015,
            2130968752,
            2130968754,
            2130968756,
            2130968757,
            2130968763,
            2130968799,
            2130968817,
            2130969101,
            2130969108,
            2130970215
        };
        styleableAttrs117 = new int[]{
            2130969974,
            2130969975
        };
        styleableAttrs118 = new int[]{
            2130969043,
            2130969048,
            2130969049,
            2130969052,
            2130969364
        };
        styleableAttrs119 = new int[]{
            2130968763,
            2130970215
        };
        styleableAttrs120 = new int[]{
            2130969884,
            2130969892
        };
        styleableAttrs121 = new int[]{
            2130970114,
            2130970115,
            2130970116,
            2130970117,
            2130970177,
            2130970178,
            2130970179
        };
        // This table and styleableAttrs123 differ only at index 0, 16843958 here against 16842804
        // there. Both continue with 16844159 and 2130969464 at indexes 1 and 2.
        styleableAttrs122 = new int[]{
            16843958,
            16844159,
            2130969464
        };
        styleableAttrs123 = new int[]{
            16842804,
            16844159,
            2130969464
        };
        styleableAttrs124 = new int[]{
            2130968672,
            2130968851,
            2130969356
        };
        styleableAttrs125 = new int[]{
            2130969489,
            2130969491,
            2130969695,
            2130969992,
            2130970141
        };
        // Six lower-band entries. styleableAttrs127 holds the first five of them but not 16843232,
        // so it is not a superset of this table.
        styleableAttrs126 = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
        };
        // Twenty-three entries, thirteen of them lower-band, so 2130968593 is at index 13. That is
        // the value missing from the run in styleableAttrs021.
        styleableAttrs127 = new int[]{
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968593,
            2130968613,
            2130968615,
            2130968634,
            2130968948,
            2130969283,
            2130969284,
            2130969704,
            2130969919,
            2130970167
        };
        styleableAttrs128 = new int[]{
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969820,
            2130969985
        };
        styleableAttrs129 = new int[]{
            2130969637,
            2130969638,
            2130969639,
            2130969640,
            2130969641,
            2130969642
        };
        // Ten upper-band entries. 2130969682 at index 3 comes right before 2130969684. 2130969683
        // is not in this table, though styleableAttrs049 holds it.
        styleableAttrs130 = new int[]{
            2130968637,
            2130968640,
            2130969057,
            2130969682,
            2130969684,
            2130969790,
            2130969824,
            2130969825,
            2130969826,
            2130970188
        };
        styleableAttrs131 = new int[]{
            2130969672,
            2130969673,
            2130969674,
            2130969675,
            2130969676,
            2130969677,
            2130969678,
            2130969679
        };
        styleableAttrs132 = new int[]{
            2130969707,
            2130969710
        };
        // Twenty-five entries: nine lower-band values at indexes 0 to 8, then sixteen upper-band
        // values. These include the run 2130970081 to 2130970085 and the run 2130970105 to
        // 2130970108.
        styleableAttrs133 = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842927,
            16843087,
            16843108,
            16843692,
            16844085,
            2130968719,
            2130968720,
            2130969866,
            2130970081,
            2130970082,
            2130970083,
            2130970084,
            2130970085,
            2130970099,
            2130970100,
            2130970101,
            2130970102,
            2130970105,
            2130970106,
            2130970107,
            2130970108
        };
        styleableAttrs134 = new int[]{
            2130968644,
            2130969004,
            2130969372,
            2130969643,
            2130969683,
            2130969927
        };
        styleableAttrs135 = new int[]{
            2130969025,
            2130969373
        };
        styleableAttrs136 = new int[]{
            2130970039,
            2130970040,
            2130970041
        };
        styleableAttrs137 = new int[]{
            16842960,
            2130969036,
            2130969099,
            2130969126,
            2130969369,
            2130969808,
            2130969809,
            2130969810,
            2130969811,
            2130969812,
            2130969853
        };
        styleableAttrs138 = new int[]{
            16842755,
            16843245,
            2130968646,
            2130969702
        };
        styleableAttrs139 = new int[]{
            16844014,
            2130968579,
            2130969631,
            2130970212
        };
        styleableAttrs140 = new int[]{
            2130969961
        };
        styleableAttrs141 = new int[]{
            2130969692
        };
        styleableAttrs142 = new int[]{
            2130969223
        };
        styleableAttrs143 = new int[]{
            16843093,
            16843097,
            16843173,
            2130969522,
            2130969884
        };
        // Sixteen upper-band entries. Its run 2130969347 to 2130969350 ends on 2130969350, which
        // also closes styleableAttrs114.
        styleableAttrs144 = new int[]{
            2130968616,
            2130968672,
            2130969082,
            2130969320,
            2130969321,
            2130969326,
            2130969327,
            2130969331,
            2130969332,
            2130969333,
            2130969347,
            2130969348,
            2130969349,
            2130969350,
            2130969361,
            2130969609
        };
        styleableAttrs145 = new int[]{
            2130969241,
            2130969329,
            2130969611,
            2130969774,
            2130969779,
            2130969781,
            2130969884,
            2130969892
        };
        // Thirty-six entries: four lower-band values, then 32 upper-band ones. Among them is the
        // run 2130969333 to 2130969340, eight values at indexes 16 to 23.
        styleableAttrs146 = new int[]{
            16842931,
            16842964,
            16842973,
            16843039,
            2130968724,
            2130969048,
            2130969049,
            2130969068,
            2130969082,
            2130969241,
            2130969321,
            2130969323,
            2130969325,
            2130969326,
            2130969327,
            2130969328,
            2130969333,
            2130969334,
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969339,
            2130969340,
            2130969346,
            2130969348,
            2130969350,
            2130969352,
            2130969609,
            2130969884,
            2130969892,
            2130969986,
            2130969987,
            2130969988,
            2130969989,
            2130970168
        };
        styleableAttrs147 = new int[]{
            16842753,
            16842960,
            2130969861
        };
        styleableAttrs148 = new int[]{
            2130968848,
            2130970037
        };
        // Nineteen entries, ending with the runs 2130969953 to 2130969957 and 2130970169 to
        // 2130970171.
        styleableAttrs149 = new int[]{
            2130968653,
            2130969054,
            2130969055,
            2130969056,
            2130969463,
            2130969580,
            2130969589,
            2130969688,
            2130969699,
            2130969712,
            2130969858,
            2130969953,
            2130969954,
            2130969955,
            2130969956,
            2130969957,
            2130970169,
            2130970170,
            2130970171
        };
        styleableAttrs150 = new int[]{
            2130968718
        };
        styleableAttrs151 = new int[]{
            2130968762,
            2130968984
        };
        styleableAttrs152 = new int[]{
            2130969838
        };
        styleableAttrs153 = new int[]{
            2130969277,
            2130969855,
            2130969856,
            2130969928,
            2130970103,
            2130970140,
            2130970155
        };
        styleableAttrs154 = new int[]{
            16843126,
            16843465,
            2130969771
        };
        styleableAttrs155 = new int[]{
            2130969970
        };
        styleableAttrs156 = new int[]{
            16842972,
            16843551,
            2130969415,
            2130969683,
            2130970225
        };
        styleableAttrs157 = new int[]{
            2130969561
        };
        styleableAttrs158 = new int[]{
            2130969634,
            2130970217
        };
        styleableAttrs159 = new int[]{
            2130969862,
            2130969863,
            2130969864
        };
        styleableAttrs160 = new int[]{
            2130969773,
            2130969780
        };
        styleableAttrs161 = new int[]{
            16842948,
            16842987,
            16842993,
            2130969155,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969374,
            2130969854,
            2130969948,
            2130969959
        };
        // Three entries. Its first, 2130969837, is the whole of styleableAttrs163. Its other two,
        // 2130969983 and 2130969984, appear as a pair in styleableAttrs111, styleableAttrs115,
        // styleableAttrs168 and styleableAttrs172.
        styleableAttrs162 = new int[]{
            2130969837,
            2130969983,
            2130969984
        };
        styleableAttrs163 = new int[]{
            2130969837
        };
        styleableAttrs164 = new int[]{
            2130968999,
            2130970002
        };
        styleableAttrs165 = new int[]{
            2130969040
        };
        styleableAttrs166 = new int[]{
            2130969313
        };
        styleableAttrs167 = new int[]{
            2130968711
        };
        styleableAttrs168 = new int[]{
            16842804,
            16843087,
            16843088,
            2130968672,
            2130969026,
            2130969028,
            2130969082,
            2130969214,
            2130969264,
            2130969695,
            2130969983,
            2130969984,
            2130970139
        };
        // Twenty-nine entries: seven lower-band values at indexes 0 to 6, then twenty-two
        // upper-band ones, ending at 2130970226.
        styleableAttrs169 = new int[]{
            16842804,
            16842970,
            16843039,
            16843087,
            16843088,
            16843296,
            16843364,
            2130968638,
            2130968639,
            2130968655,
            2130968662,
            2130968672,
            2130968853,
            2130968935,
            2130969027,
            2130969222,
            2130969241,
            2130969264,
            2130969285,
            2130969370,
            2130969827,
            2130969828,
            2130969871,
            2130969872,
            2130969873,
            2130969990,
            2130970001,
            2130970214,
            2130970226
        };
        styleableAttrs170 = new int[]{
            2130968991,
            2130969883
        };
        // Ten entries. The run 2130968979 to 2130968990 leaves out 2130968984 and 2130968985.
        // 2130968984 occurs in styleableAttrs111 and styleableAttrs151.
        styleableAttrs171 = new int[]{
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968986,
            2130968987,
            2130968988,
            2130968989,
            2130968990
        };
        styleableAttrs172 = new int[]{
            2130968955,
            2130968956,
            2130968957,
            2130968958,
            2130968959,
            2130968960,
            2130968961,
            2130969884,
            2130969892,
            2130969983,
            2130969984
        };
        // Twenty consecutive values, 2130969895 to 2130969914, so index i holds 2130969895 plus i.
        styleableAttrs173 = new int[]{
            2130969895,
            2130969896,
            2130969897,
            2130969898,
            2130969899,
            2130969900,
            2130969901,
            2130969902,
            2130969903,
            2130969904,
            2130969905,
            2130969906,
            2130969907,
            2130969908,
            2130969909,
            2130969910,
            2130969911,
            2130969912,
            2130969913,
            2130969914
        };
        styleableAttrs174 = new int[]{
            16843039,
            16843040,
            16843840,
            2130968672,
            2130968706,
            2130968978,
            2130969884,
            2130969892
        };
        styleableAttrs175 = new int[]{
            2130968759,
            2130968914,
            2130969867
        };
        // Thirty entries. Five lower-band values fill indexes 0 to 4. The upper band ends with
        // 2130970180, 2130970181 and 2130970182, the last of which also ends styleableAttrs100.
        styleableAttrs176 = new int[]{
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130969236,
            2130969237,
            2130969359,
            2130969360,
            2130969635,
            2130970111,
            2130970112,
            2130970113,
            2130970118,
            2130970119,
            2130970120,
            2130970124,
            2130970125,
            2130970126,
            2130970127,
            2130970128,
            2130970132,
            2130970133,
            2130970134,
            2130970173,
            2130970174,
            2130970175,
            2130970180,
            2130970181,
            2130970182
        };
        styleableAttrs177 = new int[]{
            2130969945,
            2130969946,
            2130969947
        };
        styleableAttrs178 = new int[]{
            16843039,
            2130968614,
            2130968641,
            2130968669,
            2130968672,
            2130968673,
            2130969082,
            2130969581,
            2130969884,
            2130969892
        };
        styleableAttrs179 = new int[]{
            16842930,
            16843126,
            16843131,
            16843362,
            2130969815
        };
        styleableAttrs180 = new int[]{
            16842960,
            2130968946
        };
        styleableAttrs181 = new int[]{
            16842904,
            2130969308,
            2130969309
        };
        // An element-for-element copy of styleableAttrs010, built as a new array. Changing one
        // table's literals does not change the other.
        styleableAttrs182 = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
        };
        styleableAttrs183 = new int[]{
            16843161
        };
        styleableAttrs184 = new int[]{
            2130969029
        };
        styleableAttrs185 = new int[]{
            2130970003
        };
        // Fourteen entries: three lower-band values, then eleven upper-band ones, including
        // 2130970004, 2130970005 and 2130970007. 2130970006 sits in styleableAttrs021.
        styleableAttrs186 = new int[]{
            16843044,
            16843045,
            16843074,
            2130969929,
            2130969952,
            2130970004,
            2130970005,
            2130970007,
            2130970121,
            2130970122,
            2130970123,
            2130970172,
            2130970184,
            2130970185
        };
        styleableAttrs187 = new int[]{
            2130970215
        };
        styleableAttrs188 = new int[]{
            16842754,
            16842994,
            16843087
        };
        // Twenty-seven entries from 2130970008 to 2130970036. The range skips 2130970030 and
        // 2130970033, so it is two values short of being complete.
        styleableAttrs189 = new int[]{
            2130970008,
            2130970009,
            2130970010,
            2130970011,
            2130970012,
            2130970013,
            2130970014,
            2130970015,
            2130970016,
            2130970017,
            2130970018,
            2130970019,
            2130970020,
            2130970021,
            2130970022,
            2130970023,
            2130970024,
            2130970025,
            2130970026,
            2130970027,
            2130970028,
            2130970029,
            2130970031,
            2130970032,
            2130970034,
            2130970035,
            2130970036
        };
        styleableAttrs190 = new int[]{
            2130968632,
            2130969941
        };
        // Sixteen entries. Twelve are lower-band, so 2130969201 is at index 12. The four
        // upper-band values also end styleableAttrs020.
        styleableAttrs191 = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969201,
            2130969211,
            2130970043,
            2130970098
        };
        styleableAttrs192 = new int[]{
            16842901,
            16842902,
            16842903,
            16843087,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            2130968719,
            2130968720,
            2130970089,
            2130970099,
            2130970100
        };
        styleableAttrs193 = new int[]{
            2130970093
        };
        // Seventy-four entries. Seven lower-band values fill indexes 0 to 6, and 2130968732 to
        // 2130968742 form the run at indexes 7 to 17. The table ends with 2130969998, 2130969999
        // and 2130970000.
        styleableAttrs194 = new int[]{
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130968732,
            2130968733,
            2130968734,
            2130968735,
            2130968736,
            2130968737,
            2130968738,
            2130968739,
            2130968740,
            2130968741,
            2130968742,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130969005,
            2130969006,
            2130969088,
            2130969089,
            2130969090,
            2130969091,
            2130969092,
            2130969093,
            2130969094,
            2130969095,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969109,
            2130969110,
            2130969129,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969785,
            2130969786,
            2130969787,
            2130969788,
            2130969789,
            2130969803,
            2130969804,
            2130969805,
            2130969817,
            2130969818,
            2130969819,
            2130969884,
            2130969892,
            2130969962,
            2130969963,
            2130969964,
            2130969965,
            2130969966,
            2130969967,
            2130969968,
            2130969998,
            2130969999,
            2130970000
        };
        styleableAttrs195 = new int[]{
            16842804,
            2130969096,
            2130969097
        };
        styleableAttrs196 = new int[]{
            2130970135,
            2130970136
        };
        // Thirty entries. It shares the run 2130968949 to 2130968954 with styleableAttrs001. There
        // the run starts at index 3; here it starts at index 5, after two lower-band values and
        // 2130968753, 2130968862 and 2130968863.
        styleableAttrs197 = new int[]{
            16842927,
            16843072,
            2130968753,
            2130968862,
            2130968863,
            2130968949,
            2130968950,
            2130968951,
            2130968952,
            2130968953,
            2130968954,
            2130969488,
            2130969490,
            2130969582,
            2130969609,
            2130969693,
            2130969694,
            2130969815,
            2130969991,
            2130969995,
            2130969996,
            2130970140,
            2130970145,
            2130970146,
            2130970147,
            2130970148,
            2130970149,
            2130970150,
            2130970154,
            2130970155
        };
        styleableAttrs198 = new int[]{
            16842804,
            16842904,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968672,
            2130969925
        };
        // Twelve entries: eleven lower-band values, then 2130970186 at index 11. All twelve values
        // are also in styleableAttrs088.
        styleableAttrs199 = new int[]{
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130970186
        };
        // Eleven entries. 16842960 at index 0 is followed by upper-band values up to 2130970189.
        // It shares 2130969075, 2130969680, 2130969790 and 2130970187 with styleableAttrs208.
        styleableAttrs200 = new int[]{
            16842960,
            2130968661,
            2130968942,
            2130968943,
            2130969075,
            2130969373,
            2130969680,
            2130969790,
            2130969960,
            2130970187,
            2130970189
        };
        styleableAttrs201 = new int[]{
            2130968716
        };
        styleableAttrs202 = new int[]{
            2130968946,
            2130969848,
            2130969849,
            2130969850,
            2130969851
        };
        styleableAttrs203 = new int[]{
            2130968691,
            2130968692,
            2130968693,
            2130968694,
            2130968695,
            2130968696,
            2130968697,
            2130968698,
            2130968699
        };
        styleableAttrs204 = new int[]{
            16842752,
            16842970,
            2130969775,
            2130969778,
            2130970109
        };
        styleableAttrs205 = new int[]{
            16842964,
            2130968672,
            2130968673
        };
        styleableAttrs206 = new int[]{
            16842948
        };
        styleableAttrs207 = new int[]{
            16842960,
            16842994,
            16842995
        };
        // Fifteen entries: 16842960, then 2130968576 and 2130968577 at indexes 1 and 2, rising to
        // 2130970221 at index 14.
        styleableAttrs208 = new int[]{
            16842960,
            2130968576,
            2130968577,
            2130968847,
            2130969075,
            2130969286,
            2130969287,
            2130969680,
            2130969685,
            2130969711,
            2130969790,
            2130969881,
            2130970187,
            2130970211,
            2130970221
        };
        styleableAttrs209 = new int[]{
            2130968643,
            2130969100,
            2130969217,
            2130969218
        };
        // Eleven entries in two consecutive runs: 2130968767 to 2130968770, then 2130969526 to
        // 2130969532.
        styleableAttrs210 = new int[]{
            2130968767,
            2130968768,
            2130968769,
            2130968770,
            2130969526,
            2130969527,
            2130969528,
            2130969529,
            2130969530,
            2130969531,
            2130969532
        };
        styleableAttrs211 = new int[]{
            2130968744,
            2130968745
        };
        styleableAttrs212 = new int[]{
            2130968941
        };
        styleableAttrs213 = new int[]{
            16842927
        };
        styleableAttrs214 = new int[]{
            16842927,
            16843296
        };
        styleableAttrs215 = new int[]{
            16843087,
            16843088,
            2130969733,
            2130969738,
            2130969769
        };
        styleableAttrs216 = new int[]{
            16842904,
            16842927,
            16843091,
            2130969767
        };
        // Thirty entries: 16842904, then upper-band values from 2130969714 to 2130969770. Of the
        // values it leaves out, 2130969767 and 2130969769 are in styleableAttrs216 and
        // styleableAttrs215, and 2130969749 to 2130969766 make up styleableAttrs219.
        styleableAttrs217 = new int[]{
            16842904,
            2130969714,
            2130969715,
            2130969716,
            2130969717,
            2130969718,
            2130969719,
            2130969720,
            2130969721,
            2130969722,
            2130969723,
            2130969724,
            2130969725,
            2130969726,
            2130969727,
            2130969728,
            2130969729,
            2130969734,
            2130969735,
            2130969736,
            2130969739,
            2130969742,
            2130969743,
            2130969744,
            2130969745,
            2130969746,
            2130969747,
            2130969748,
            2130969768,
            2130969770
        };
        // Five entries. 2130969713 sits just below the start of styleableAttrs217. The run
        // 2130969730 to 2130969732 fills that table's gap after 2130969729.
        styleableAttrs218 = new int[]{
            2130969713,
            2130969730,
            2130969731,
            2130969732,
            2130969740
        };
        // Eighteen consecutive values, 2130969749 to 2130969766. It lies entirely between
        // 2130969748 and 2130969768 in styleableAttrs217.
        styleableAttrs219 = new int[]{
            2130969749,
            2130969750,
            2130969751,
            2130969752,
            2130969753,
            2130969754,
            2130969755,
            2130969756,
            2130969757,
            2130969758,
            2130969759,
            2130969760,
            2130969761,
            2130969762,
            2130969763,
            2130969764,
            2130969765,
            2130969766
        };
        // Two entries, 2130969737 and 2130969741. styleableAttrs222 repeats them as its own array.
        styleableAttrs220 = new int[]{
            2130969737,
            2130969741
        };
        // Holds only 2130969741. That is index 1 in styleableAttrs220 and styleableAttrs222, but
        // index 0 here.
        styleableAttrs221 = new int[]{
            2130969741
        };
        // The same two values as styleableAttrs220, built as a separate array, so == between the
        // two is false. This is the last assignment: once it completes, class initialization has
        // assigned every field.
        styleableAttrs222 = new int[]{
            2130969737,
            2130969741
        };
    }
}
