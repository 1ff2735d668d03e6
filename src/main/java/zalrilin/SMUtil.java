/*
 * Provides SM2 key generation, encryption and decryption, SM3 hashing and SM4 decryption,
 * converting between strings, hex and Base64. Every method works through one static SMProxy, so
 * the SM2 methods set their key on it right before ciphering. A generated key flows out through
 * getSecret into tofx, which Base64-encodes the private key. It comes back through getPrikey,
 * which reads it from a file and decodes it with getfx.
 */
package zalrilin;

import com.microdone.SMProxy;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.bouncycastle.util.encoders.Base64;

public class SMUtil {
	/**
	 * One instance serves every static method, so calls from several threads reach the same
	 * object.
	 */
	static SMProxy smp = new SMProxy();

	//SM2
	public static String encryptSM2(String pubKeyX,String pubKeyY,String strmsg) {
		// The 16 matches the base-16 key strings that getSecret produces.
		smp.SM2SetPubKey(pubKeyX, pubKeyY, 16);
		// Mode 1 is used here and mode 0 in both decrypt methods; the message bytes use the
		// platform default charset.
		byte[] cipher = smp.SM2Cipher(strmsg.getBytes(), 1);
		return Hex.encodeHexString(cipher);
	}	
	
	// SM2
	public static String decryptSM2(String Private_Key,String cipherHex) {
		// Stays null, and is returned, if hex decoding or decryption throws.
		String plainHex = null;
		smp.SM2SetPriKey(Private_Key, 16);
		if(cipherHex.contains(" ")){
			cipherHex=cipherHex.replaceAll(" ", "+");
		}
		try {
			byte[] cipher = Hex.decodeHex(cipherHex.toCharArray());
			String x = Hex.encodeHexString(cipher).toUpperCase();
			String y = x.substring(2).toUpperCase();
			byte[] input0 = Hex.decodeHex(y.toCharArray());
			// The plaintext is returned hex-encoded, not as text.
			byte[] decbytes = smp.SM2Cipher(cipher, 0);
			plainHex = Hex.encodeHexString(decbytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return plainHex;
	}

	// SM3 Hash
	public static void encryptSM3(String strp)  {
		// The digest is only printed; nothing is returned.
		byte[] source = strp.getBytes();
		byte[] sm3HashValue = smp.SM3Hash(source);
		if (sm3HashValue != null){
			smp.PrintByteArray(sm3HashValue);
		}
	}

	// SM4 解密，Base64 密文输入
	public static String decryptSM4Two(String random,String strsm4out) throws DecoderException {
		// The key is the raw bytes of random, so a 32-character string gives 32 key bytes.
		byte[] cipher = Base64.decode(strsm4out);
		byte[] sm4plain = smp.SM4Cipher(cipher, random.getBytes(), 0);
		return new String(sm4plain);
	}


	//生成并获取密钥 
	public static String tofx(){
		
		// Index 0 and 1 hold public x and y in hex, index 2 the private key; all stay null if
		// generation fails.
		String[] sec = getSecret();
		String x = sec[0];
		String y = sec[1];
		String pri = sec[2];
		System.out.println(x+"\n"+y);
		// Only the private key is returned; the public coordinates are just printed.
		byte[]f = Base64.encode(pri.getBytes());
		String fx=null;
		try {
			fx = new String(f,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return fx;
	}
	/**
	 * Reverses tofx: Base64-decodes and reads the bytes as UTF-8.
	 */
	public static String getfx(String fx){
		
		byte[]ss = null;
		try {
			ss = Base64.decode(fx);
			fx = new String(ss,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return fx;
	}
	//从指定位置获取密钥
	public static String getPrikey(String fileName,String pwd) {
		StringBuffer str = new StringBuffer("");// 初始化一个标准的字符串缓冲区
		int tempchar;// int对象接收字符
		Reader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(fileName));// InputStreamReader对象接收文件输入流
			// Reads with the default charset, dropping carriage returns so CRLF line endings leave
			// only newlines.
			while ((tempchar = reader.read()) != -1) {

				if (tempchar != '\r') {// 当read读取到rn时,\r对应的ASCII码值是13,\n对应的ASCII码值是10
					str.append((char) tempchar);// 结果添加到缓冲区内
				}
			}
			reader.close();// 关闭
		} catch (Exception e) {
			System.out.println("\ufffd\ufffd\u0221fx\ufffd\u013c\ufffd\u02a7\ufffd\ufffd");
			e.printStackTrace();
			// A read failure returns null without reaching getfx.
			return null;
		} finally {
			try {
				if (reader != null) reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String fx = getfx(str.toString());
		return fx;
	}
	
	//生成密钥
	public static String[] getSecret() {
		String[] s = new String[3];
		if (smp.SM2Generatekey()) {
			BigInteger[] bipubkey = smp.SM2GetPubKey();
			BigInteger biprikey = smp.SM2GetPriKey();
			// toString(16) drops leading zeros, so key strings can differ in length.
			String strpubkeyx = bipubkey[0].toString(16);
			String strpubkeyy = bipubkey[1].toString(16);
			String strprikey = biprikey.toString(16);
			s[0]=strpubkeyx;
			System.out.println("x: "+s[0]);
			s[1]=strpubkeyy;
			System.out.println("y: "+s[1]);
			s[2]=strprikey;
		}
		return s;
	}

	 /**
	  * Decrypts a fixed Base64 sample with a 32-character key and prints it.
	  */
	 public static void main(String[] args) throws DecoderException {
    String s = SMUtil.decryptSM4Two("abcdefghijklmnopqrstuvwxyzaaaaaa", "CtfjHHYmdQvqys3jEktD+nu6PmnNqiGRa7UF+9s8Lbg=");
	 System.out.println(s); }

}
