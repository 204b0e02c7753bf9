/*
 * Holds a key record and converts it to and from a nested sequence. The record has an integer oid,
 * four byte arrays (secret key, public seed, state, root), a trailing byte array and an optional
 * leaf index. The two value constructors set version a to 1 or 0, the s_2 constructor parses an
 * encoded sequence, and k() accepts arbitrary objects. A leaf index of -1 means absent, and
 * toASN1Primitive picks the written version from that index, not from a.
 */
package dk0;

import gj0.b1_2;
import gj0.e1_2;
import gj0.j_2;
import gj0.s_2;
import gj0.x0_2;
import gj0.x_2;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import yk0.a_2;

/**
 * Private key.
 * <p>
 * SEQUENCE {
 * version                 INTEGER,  -- 0 or 1
 * keySeq                  SEQUENCE
 * {
 * oid                   INTEGER,
 * secretKey,
 * publicSeed,
 * bdsState,
 * root,
 * [0] leafIndex         INTEGER OPTIONAL
 * }
 * [0] optionalBytes       OPTIONAL
 * }
 */
public class m_2
    extends ASN1Object
{
    public final byte[] e;
    public final byte[] h;
    public final byte[] c;
    public final byte[] d;
    public final byte[] f;
    public final int b;
    public final int g;
    /**
     * Version as supplied or parsed; q() returns it, but encoding does not read it.
     */
    public final int a;


    public m_2(int oid, byte[] secretKey, byte[] publicSeed, byte[] bdsState, byte[] root, byte[] optionalBytes, int leafIndex)
    {
        // Version 1 is set even when leafIndex is negative. Such a key then encodes as version 0
        // while q() still reports 1.
        a = 1;
        this.b = oid;
        this.c = a_2.d(secretKey);
        this.d = a_2.d(publicSeed);
        this.e = a_2.d(bdsState);
        this.f = a_2.d(root);
        this.h = a_2.d(optionalBytes);
        this.g = leafIndex;
    }

    /**
     * Constructor for keys without a leaf index (version 0).
     */
    public m_2(int oid, byte[] secretKey, byte[] publicSeed, byte[] bdsState, byte[] root, byte[] optionalBytes)
    {
        a = 0;
        this.b = oid;
        this.c = a_2.d(secretKey);
        this.d = a_2.d(publicSeed);
        this.e = a_2.d(bdsState);
        this.f = a_2.d(root);
        this.h = a_2.d(optionalBytes);
        // No leaf index in version 0.
        this.g = -1;
    }

    /**
     * Returns the argument itself if it is already an m_2, null for null, and otherwise parses
     * s_2.q(o).
     */
    public static m_2 k(Object o)
    {
        if (o instanceof m_2)
        {
            return (m_2)o;
        }
        else if (o != null)
        {
            return new m_2(s_2.q(o));
        }

        return null;
    }

    public m_2(s_2 seq)
    {
        j_2 v = j_2.r(seq.r(0));
        // Accepts only versions 0 and 1; any other value throws before the size checks run.
        if (!v.t(0) && !v.t(1))
        {
            throw new IllegalArgumentException("unknown version of sequence");
        }
        a = v.v();


        // Two outer elements mean there are no trailing bytes; three mean element 2 carries them.
        if (seq.size() != 2 && seq.size() != 3)
        {
            throw new IllegalArgumentException("key sequence wrong size");
        }

        s_2 keySequence = s_2.q(seq.r(1));
        int localLeafIndex = -1;
        // Elements 0 to 4 of the inner sequence are read by position before its size is checked:
        // oid, secret key, public seed, state and root.
        b = j_2.r(keySequence.r(0)).v();
        c = a_2.d(gj0.n_2.r(keySequence.r(1)).s());
        d = a_2.d(gj0.n_2.r(keySequence.r(2)).s());
        e = a_2.d(gj0.n_2.r(keySequence.r(3)).s());
        f = a_2.d(gj0.n_2.r(keySequence.r(4)).s());

        // Whether a leaf index is read depends on size alone. A version-0 sequence with six inner
        // elements still yields a leaf index, and a version-1 sequence with five yields -1.
        if (keySequence.size() == 6)
        {
            x_2 taggedValue = x_2.q(keySequence.r(5));
            if (taggedValue.s() == 0)
            {
                localLeafIndex = j_2.q(taggedValue, false).v();
            }
            else
            {
                throw new IllegalArgumentException("unknown tag in XMSSPrivateKey");
            }
        }
        else if (keySequence.size() != 5)
        {
            throw new IllegalArgumentException("keySeq should be 5 or 6 in length");
        }
        g = localLeafIndex;


        if (seq.size() == 3)
        {
            // The trailing value is read with explicit tagging (true), matching the e1_2(true, 0,
            // ...) that toASN1Primitive writes; the leaf index uses false on both sides.
            h = a_2.d(gj0.n_2.q(x_2.q(seq.r(2)), true).s());
        }
        else
        {
            h = null;
        }

    }

    /**
     * Return the private key version.
     * <p>
     * 0 = No leaf index field.
     * 1 = Stores the leaf index field.
     *
     * @return a version field.
     */
    public int q()
    {
        return a;
    }

    /**
     * Return the current leaf index of the key.
     *
     * @return leaf index.
     */
    public int l()
    {
        return g;
    }

    public byte[] p()
    {
        return a_2.d(c);
    }

    public byte[] o()
    {
        return a_2.d(d);
    }

    public byte[] m()
    {
        return a_2.d(e);
    }

    public byte[] n()
    {
        return a_2.d(f);
    }

    public int j()
    {
        return b;
    }

    public byte[] i()
    {
        return a_2.d(h);
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {

        ASN1EncodableVector v = new ASN1EncodableVector();

        // Version 1 when a leaf index is set, else version 0.
        v.add(this.g >= 0 ? new j_2(1L) : new j_2(0L));

        ASN1EncodableVector kSeq = new ASN1EncodableVector();

        kSeq.add(new j_2(b));
        kSeq.add(new x0_2(c));
        kSeq.add(new x0_2(d));
        kSeq.add(new x0_2(e));

        kSeq.add(new x0_2(f));

        // Example: g = 7 writes version 1 and a six-element inner sequence ending in tag 0 holding
        // 7. g = -1 writes version 0 and five inner elements.
        if (this.g >= 0)
        {
            kSeq.add(new e1_2(false, 0, new j_2(g)));
        }


        v.add(new b1_2(kSeq));
        // The trailing value is always written, so the output always has three elements, even for
        // a key parsed from a two-element sequence.
        v.add(new e1_2(true, 0, new x0_2(h)));

        return new b1_2(v);
    }
}
