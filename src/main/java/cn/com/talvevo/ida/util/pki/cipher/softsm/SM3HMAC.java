/*
 * Computes an HMAC over the SM3 digest. init builds inner and outer padded keys and primes the
 * digest with the inner pad, and the update calls feed message bytes into it. doFinal hashes the
 * outer pad with the inner result, writes the MAC and primes the digest again for the next
 * message. init must run before update or doFinal, because reset and doFinal both read the pads it
 * fills.
 */
package cn.com.talvevo.ida.util.pki.cipher.softsm;

public class SM3HMAC
{

    private static final int DEFAULT_LENGTH = 64;
    private static final byte IPAD = 54;
    private static final byte OPAD = 92;
    private SM3Digest sm3;
    private int digestSize;
    private int blockLength;
    private byte inputPad[];
    private byte outputPad[];

    public SM3HMAC()
    {
        this(64);
    }

    public SM3HMAC(int length)
    {
        sm3 = new SM3Digest();
        digestSize = sm3.getDigestSize();
        blockLength = length;
        inputPad = new byte[blockLength];
        outputPad = new byte[blockLength];
    }

    public void init(byte key[])
    {
        sm3.reset();
        byte newKey[] = (byte[])key.clone();
        int i;
        // A key longer than the block is hashed first, so the pad holds the digest followed by
        // zeros from digestSize onward. A shorter key is copied and then zero-filled.
        if(newKey.length > blockLength)
        {
            sm3.BlockUpdate(newKey, 0, newKey.length);
            sm3.doFinal(inputPad, 0);
            for(i = digestSize; i < inputPad.length; i++)
                inputPad[i] = 0;

        } else
        {
            System.arraycopy(newKey, 0, inputPad, 0, newKey.length);
            for(i = newKey.length; i < inputPad.length; i++)
                inputPad[i] = 0;

        }
        // outputPad is copied from the zero-padded key before inputPad is XORed, so both pads
        // derive from the same key bytes.
        outputPad = new byte[inputPad.length];
        System.arraycopy(inputPad, 0, outputPad, 0, inputPad.length);
        for(i = 0; i < inputPad.length; i++)
            inputPad[i] ^= 0x36;

        for(i = 0; i < outputPad.length; i++)
            outputPad[i] ^= 0x5c;

        sm3.BlockUpdate(inputPad, 0, inputPad.length);
    }

    public int getMacSize()
    {
        return digestSize;
    }

    public void update(byte in)
    {
        sm3.update(in);
    }

    public void update(byte in[], int inOff, int len)
    {
        sm3.BlockUpdate(in, inOff, len);
    }

    public void update(byte in[])
    {
        sm3.BlockUpdate(in, 0, in.length);
    }

    public int doFinal(byte out[], int outOff)
    {
        int size = digestSize;
        byte tmp[] = new byte[size];
        sm3.doFinal(tmp, 0);
        sm3.BlockUpdate(outputPad, 0, outputPad.length);
        sm3.BlockUpdate(tmp, 0, tmp.length);
        int ret = sm3.doFinal(out, outOff);
        // reset leaves the digest holding inputPad, so the same key can MAC another message
        // without calling init again.
        reset();
        return ret;
    }

    public void reset()
    {
        sm3.reset();
        sm3.BlockUpdate(inputPad, 0, inputPad.length);
    }

    public String getAlgorithmName()
    {
        return "SM3/HMAC";
    }
}
