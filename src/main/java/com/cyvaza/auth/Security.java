/*
 * Converts a hex-encoded response into a hex-encoded answer. transform decodes the hex and
 * decrypts it with a key and an algorithm name supplied by the native library "jyn". It reads the
 * plaintext as UTF-8 and passes it, with the caller's submit string, to native getNewCode. It then
 * hex-encodes the bytes that come back. The static hex helpers do both encodings; the class is a
 * lazily created singleton, and its native methods can only be used once the static initializer
 * has loaded the library.
 */
package com.cyvaza.auth;

import com.cyvaza.j_libs.crypto.CryptoUtils;

import java.io.UnsupportedEncodingException;

public class Security {
	private static Security instance = null;
	private Security() {
	}// 构造方法private(私有)
	static {
		// Runs when the class is first initialized; if the library cannot be loaded, class
		// initialization fails and the native methods cannot be called.
		System.loadLibrary("jyn");// 加载jni共享库
	}

	private static String embeddedHex = "30820247308201b0a00302010202044da5406f300d06092a864886f70d01010505003067310b300906035504061302434e3110300e060355040813074265696a696e673110300e060355040713074265696a696e673110300e060355040a13076a69617975616e3110300e060355040b13076a69617975616e3110300e060355040313076a69617975616e3020170d3131303431333036313932375a180f32333736303131353036313932375a3067310b300906035504061302434e3110300e060355040813074265696a696e673110300e060355040713074265696a696e673110300e060355040a13076a69617975616e3110300e060355040b13076a69617975616e3110300e060355040313076a69617975616e30819f300d06092a864886f70d010101050003818d003081890281810096f5aa11ebdb63809e4636799a570a7f80ad7d9ea13e83db843313be3bbbc06e7d334e7d49a476e83783abb3f4a75b3c2b2d4ba48d6a63600ca55588bcbd28b39e7b8f85335e55473c09f6894c29665f2599ef9b64c583878f1c56a843fdcf02d7e02ccb451680352c2d3fa77078e94ac1efdc7dabaa9bc3e5e906d17d2460710203010001300d06092a864886f70d0101050500038181005438fb1252e00b2c4be11f52b2d250d46af67f7fa73e3f4739558ed3995abea41184712a56a44565b78710121cfd2288e2ce47a77c1e1e71969ee03fedcb4b247a7743efbf8b1afd3fa9fb74627b18e1438e6f00fe6145ba0d50e540aaf3af4e3c21d5ff2ac0bf7c8046ac3aff49c3ddd9623078ff0ca5b9bfd262676b686acb";
	private static byte hexDigitValue(char c) {
		// Maps '0'-'9' to 0-9 and 'A'-'F' to 10-15 by their position in the digit string; any
		// other character, lowercase included, gives -1.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}
	
	public static Security getInstance() {
		if (instance == null) {
			instance = new Security();
		}
		return instance;
	}

	public static String bytesToHex(byte[] bytes) {
		StringBuilder stringBuilder = new StringBuilder("");
		// Null or empty input gives null, not an empty string.
		if (bytes == null || bytes.length <= 0) {
			return null;
		}
		for (int i = 0; i < bytes.length; i++) {
			int val = bytes[i] & 0xFF;
			String hv = Integer.toHexString(val);
			// toHexString drops a leading zero, so byte 5 gives "5" and is padded to "05"; byte -1
			// becomes 255 after the mask and gives "ff". The output is always lowercase.
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

	public static byte[] hexToBytes(String hex) {
		if (hex == null || hex.equals("")) {
			return null;
		}
		// Uppercasing lets lowercase input such as "0aff" match the digit table, giving bytes 0x0A
		// and 0xFF, so output of bytesToHex decodes back.
		hex = hex.toUpperCase();
		// Only whole pairs are read, so an odd-length string loses its last character.
		int len = (hex.length() / 2);
		byte[] result = new byte[len];
		char[] bytes = hex.toCharArray();
		for (int i = 0; i < len; i++) {
			result[i] = (byte) (hexDigitValue(bytes[2 * i]) << 4 | hexDigitValue(bytes[2 * i + 1]));
		}
		return result;
	}

	public String transform(String response, String submit) throws UnsupportedEncodingException {
		byte[] ciphertext = hexToBytes(response);
		byte[] srcByteArray = CryptoUtils.decrypt(getKey(), ciphertext, getAlgorithm());
		// 将解密后的字节数组按utf-8转为字符串
		String res = new String(srcByteArray,"utf-8");
		// The native result is returned hex-encoded, so a null or empty result comes back as null
		// through bytesToHex.
		byte[] origin = getNewCode(res,submit);
		byte[] bytesDes = origin;
		String destination = bytesToHex(bytesDes);
		return destination;
	}
	
	public native String getAlgorithm();
	public native byte[] getKey();
	public native byte[] getNewCode(String srcCode,String resourceString);
}
