/*
 * Parses and writes the same three-element sequence as l_2: a leading version element, then root
 * (a) and public seed (b). i() turns an arbitrary object into an instance. The sequence
 * constructor checks the version and extracts both arrays, and j() and k() return the arrays
 * through a_2.d.
 */
package dk0;

import gj0.b1_2;
import gj0.j_2;
import gj0.s_2;
import gj0.x0_2;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import yk0.a_2;

/**
 * Public key.
 *
 *      SEQUENCE {
 *             version                 INTEGER,  -- 0
 *             root,
 *             publicSeed
 *             }
 *
 */
public class n_2
    extends ASN1Object
{
    public final byte[] a;
    public final byte[] b;

    public n_2(s_2 seq)
    {
        // Only element 0 is checked. Elements 1 and 2 are read by position, the same positions
        // toASN1Primitive writes a and b to.
        if (!j_2.r(seq.r(0)).t(0))
        {
            throw new IllegalArgumentException("unknown version of sequence");
        }

        a = a_2.d(gj0.n_2.r(seq.r(1)).s());
        b = a_2.d(gj0.n_2.r(seq.r(2)).s());
    }


    /**
     * Returns the argument unchanged if it is already an n_2, null for null, and otherwise parses
     * s_2.q(o).
     */
    public static n_2 i(Object o)
    {
        if (o instanceof n_2)
        {
            return (n_2)o;
        }
        else if (o != null)
        {
            return new n_2(s_2.q(o));
        }

        return null;
    }


    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new j_2(0L));    // Version 0
        v.add(new x0_2(a));
        v.add(new x0_2(b));

        return new b1_2(v);
    }

    public byte[] j()
    {
        return a_2.d(a);
    }

    public byte[] k()
    {
        return a_2.d(b);
    }

    /**
     * Argument order is root then public seed, mapped to a and b; j() returns the root and k() the
     * seed.
     */
    public n_2(byte[] root, byte[] publicSeed)
    {
        this.a = a_2.d(root);
        this.b = a_2.d(publicSeed);
    }
}
