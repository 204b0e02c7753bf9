/*
 * Holds fixed int identifiers, one per name, in five series: lowercase letters with no suffix,
 * with suffix 0 and with suffix 1, then capital letters with no suffix and with suffix 0. Each is
 * a compile-time constant, so javac copies the value into every class that reads it; changing a
 * number here has no effect on those classes until they are recompiled. The private constructor
 * keeps the class from being instantiated.
 */
package app.resources.ids;

public final class ResourceIds {
  /**
   * Within each series the values rise in declaration order, but not by a fixed step: idLowerA is
   * 2131362976 and idLowerB is 2131362977, yet idLowerC jumps to 2131363943, so no id may be
   * computed from a neighbour by adding an offset.
   */
  public static final int idLowerA = 2131362976;

  /**
   * The lowercase suffix-0 series starts at 2131363998, just above idCapZ (2131363997), and ends
   * with idLowerZ0 at 2131364027; its range does not overlap the unsuffixed series.
   */
  public static final int idLowerA0 = 2131363998;

  /**
   * The suffix-1 series runs from 2131364060 up to idLowerT1 at 2131364082, the highest value in
   * the class.
   */
  public static final int idLowerA1 = 2131364060;

  public static final int idLowerB = 2131362977;

  public static final int idLowerB0 = 2131363999;

  public static final int idLowerB1 = 2131364061;

  public static final int idLowerC = 2131363943;

  public static final int idLowerC0 = 2131364000;

  public static final int idLowerC1 = 2131364064;

  public static final int idLowerD = 2131363944;

  public static final int idLowerD0 = 2131364001;

  public static final int idLowerD1 = 2131364066;

  public static final int idLowerE = 2131363945;

  public static final int idLowerE0 = 2131364002;

  public static final int idLowerE1 = 2131364067;

  public static final int idLowerF = 2131363946;

  public static final int idLowerF0 = 2131364004;

  public static final int idLowerF1 = 2131364068;

  public static final int idLowerG = 2131363947;

  public static final int idLowerG0 = 2131364005;

  public static final int idLowerG1 = 2131364069;

  public static final int idLowerH = 2131363948;

  public static final int idLowerH0 = 2131364006;

  public static final int idLowerH1 = 2131364070;

  public static final int idLowerI = 2131363951;

  public static final int idLowerI0 = 2131364007;

  public static final int idLowerI1 = 2131364071;

  public static final int idLowerJ = 2131363952;

  public static final int idLowerJ0 = 2131364008;

  public static final int idLowerJ1 = 2131364072;

  public static final int idLowerK = 2131363953;

  public static final int idLowerK0 = 2131364010;

  public static final int idLowerK1 = 2131364073;

  public static final int idLowerL = 2131363954;

  public static final int idLowerL0 = 2131364011;

  public static final int idLowerL1 = 2131364074;

  public static final int idLowerM = 2131363955;

  public static final int idLowerM0 = 2131364013;

  public static final int idLowerM1 = 2131364075;

  public static final int idLowerN = 2131363956;

  public static final int idLowerN0 = 2131364014;

  public static final int idLowerN1 = 2131364076;

  public static final int idLowerO = 2131363957;

  public static final int idLowerO0 = 2131364015;

  public static final int idLowerO1 = 2131364077;

  public static final int idLowerP = 2131363958;

  public static final int idLowerP0 = 2131364016;

  public static final int idLowerP1 = 2131364078;

  public static final int idLowerQ = 2131363959;

  public static final int idLowerQ0 = 2131364017;

  public static final int idLowerQ1 = 2131364079;

  public static final int idLowerR = 2131363960;

  public static final int idLowerR0 = 2131364019;

  public static final int idLowerR1 = 2131364080;

  public static final int idLowerS = 2131363961;

  public static final int idLowerS0 = 2131364020;

  public static final int idLowerS1 = 2131364081;

  public static final int idLowerT = 2131363962;

  public static final int idLowerT0 = 2131364021;

  public static final int idLowerT1 = 2131364082;

  /**
   * From U onward the lowercase letters have only the plain and suffix-0 forms; there is no
   * idLowerU1 through idLowerZ1, so code that walks the letters must not expect a third entry for
   * them.
   */
  public static final int idLowerU = 2131363963;

  public static final int idLowerU0 = 2131364022;

  public static final int idLowerV = 2131363964;

  public static final int idLowerV0 = 2131364023;

  public static final int idLowerW = 2131363965;

  public static final int idLowerW0 = 2131364024;

  public static final int idLowerX = 2131363966;

  public static final int idLowerX0 = 2131364025;

  public static final int idLowerY = 2131363967;

  public static final int idLowerY0 = 2131364026;

  public static final int idLowerZ = 2131363968;

  public static final int idLowerZ0 = 2131364027;

  /**
   * Capital ids begin at 2131363970, two above idLowerZ (2131363968), and run up to idCapZ at
   * 2131363997; there is no suffix-1 capital series.
   */
  public static final int idCapA = 2131363970;

  /**
   * Capital suffix-0 values, 2131364028 to 2131364059, sit between the lowercase suffix-0 and
   * suffix-1 ranges.
   */
  public static final int idCapA0 = 2131364028;

  public static final int idCapB = 2131363971;

  public static final int idCapB0 = 2131364029;

  public static final int idCapC = 2131363972;

  public static final int idCapC0 = 2131364031;

  public static final int idCapD = 2131363973;

  public static final int idCapD0 = 2131364033;

  public static final int idCapE = 2131363974;

  public static final int idCapE0 = 2131364034;

  public static final int idCapF = 2131363975;

  public static final int idCapF0 = 2131364035;

  public static final int idCapG = 2131363976;

  public static final int idCapG0 = 2131364036;

  public static final int idCapH = 2131363977;

  public static final int idCapH0 = 2131364037;

  public static final int idCapI = 2131363978;

  public static final int idCapI0 = 2131364039;

  public static final int idCapJ = 2131363979;

  public static final int idCapJ0 = 2131364040;

  public static final int idCapK = 2131363980;

  public static final int idCapK0 = 2131364041;

  public static final int idCapL = 2131363981;

  public static final int idCapL0 = 2131364042;

  public static final int idCapM = 2131363982;

  public static final int idCapM0 = 2131364043;

  public static final int idCapN = 2131363983;

  public static final int idCapN0 = 2131364044;

  public static final int idCapO = 2131363984;

  public static final int idCapO0 = 2131364045;

  public static final int idCapP = 2131363986;

  public static final int idCapP0 = 2131364046;

  public static final int idCapQ = 2131363987;

  public static final int idCapQ0 = 2131364047;

  public static final int idCapR = 2131363988;

  public static final int idCapR0 = 2131364048;

  public static final int idCapS = 2131363989;

  public static final int idCapS0 = 2131364049;

  public static final int idCapT = 2131363990;

  public static final int idCapT0 = 2131364050;

  public static final int idCapU = 2131363992;

  public static final int idCapU0 = 2131364054;

  public static final int idCapV = 2131363993;

  public static final int idCapV0 = 2131364055;

  public static final int idCapW = 2131363994;

  public static final int idCapW0 = 2131364056;

  public static final int idCapX = 2131363995;

  public static final int idCapX0 = 2131364057;

  public static final int idCapY = 2131363996;

  public static final int idCapY0 = 2131364058;

  public static final int idCapZ = 2131363997;

  /**
   * idCapZ0 (2131364059) is the last capital entry; the next higher value in the class is
   * idLowerA1 at 2131364060.
   */
  public static final int idCapZ0 = 2131364059;

  /**
   * Private and empty, so the class serves only as a holder of static constants.
   */
  private ResourceIds() {
  }
}
