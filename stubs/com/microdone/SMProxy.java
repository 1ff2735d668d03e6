/*
 * Stand-in for Microdone's SMProxy, a proprietary library that no registry serves, built on BouncyCastle.
 * Only the members that zalrilin.SMUtil calls.
 */
package com.microdone;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Hex;

public class SMProxy {
	private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
	private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE);

	private ECPublicKeyParameters pubKey;
	private ECPrivateKeyParameters priKey;

	public boolean SM2Generatekey() {
		ECKeyPairGenerator generator = new ECKeyPairGenerator();
		generator.init(new ECKeyGenerationParameters(DOMAIN, new SecureRandom()));
		AsymmetricCipherKeyPair pair = generator.generateKeyPair();
		pubKey = (ECPublicKeyParameters) pair.getPublic();
		priKey = (ECPrivateKeyParameters) pair.getPrivate();
		return true;
	}

	public BigInteger[] SM2GetPubKey() {
		return new BigInteger[] { pubKey.getQ().getAffineXCoord().toBigInteger(),
				pubKey.getQ().getAffineYCoord().toBigInteger() };
	}

	public BigInteger SM2GetPriKey() {
		return priKey.getD();
	}

	public void SM2SetPubKey(String x, String y, int radix) {
		pubKey = new ECPublicKeyParameters(
				CURVE.getCurve().createPoint(new BigInteger(x, radix), new BigInteger(y, radix)), DOMAIN);
	}

	public void SM2SetPriKey(String d, int radix) {
		priKey = new ECPrivateKeyParameters(new BigInteger(d, radix), DOMAIN);
	}

	// mode 1 encrypts with the public key, mode 0 decrypts with the private key; null when it fails.
	public byte[] SM2Cipher(byte[] in, int mode) {
		try {
			SM2Engine engine = new SM2Engine();
			if (mode == 1) {
				engine.init(true, new ParametersWithRandom(pubKey, new SecureRandom()));
			} else {
				engine.init(false, priKey);
			}
			return engine.processBlock(in, 0, in.length);
		} catch (Exception e) {
			return null;
		}
	}

	public byte[] SM3Hash(byte[] in) {
		SM3Digest digest = new SM3Digest();
		digest.update(in, 0, in.length);
		byte[] out = new byte[digest.getDigestSize()];
		digest.doFinal(out, 0);
		return out;
	}

	public void PrintByteArray(byte[] b) {
		System.out.println(Hex.toHexString(b));
	}

	// SM4/ECB/PKCS#7 keyed by the first 16 bytes of key; mode 1 encrypts, 0 decrypts; null when it fails.
	public byte[] SM4Cipher(byte[] in, byte[] key, int mode) {
		try {
			PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
			cipher.init(mode == 1, new KeyParameter(key, 0, 16));
			byte[] out = new byte[cipher.getOutputSize(in.length)];
			int n = cipher.processBytes(in, 0, in.length, out, 0);
			n += cipher.doFinal(out, n);
			return Arrays.copyOf(out, n);
		} catch (Exception e) {
			return null;
		}
	}
}
