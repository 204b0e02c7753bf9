/*
 * Holds two byte arrays, a from the root argument and b from the publicSeed argument, each passed
 * through a_2.d when constructed. toASN1Primitive writes them after a fixed version element, in
 * the same layout n_2 writes.
 */
package dk0;

import gj0.b1_2;
import gj0.j_2;
import gj0.x0_2;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import yk0.a_2;

/**
 * Public key.
 *
 * <pre>
 *      SEQUENCE {
 *             version                 INTEGER,  -- 0
 *             root,
 *             publicSeed
 *             }
 *
 * </pre>
 */
public class l_2
    extends ASN1Object
{
    public final byte[] a;
    public final byte[] b;

    public l_2(byte[] root, byte[] publicSeed)
    {
        this.a = a_2.d(root);
        this.b = a_2.d(publicSeed);
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new j_2(0L));    // Version 0
        v.add(new x0_2(a));
        v.add(new x0_2(b));

        // The output always has exactly three elements in the order added: version, then a, then
        // b.
        return new b1_2(v);
    }
}
