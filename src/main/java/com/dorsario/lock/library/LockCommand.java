/*
 * Turns a lock command string into the encrypted byte frame sent to a lock and splits that frame
 * into packets. The constructor either decodes a 64-character address into a KeyEntity that
 * supplies the MAC, key code and session key, or takes the argument as the MAC directly.
 * Subclasses produce the plain frame in buildPlainData, encodeData encrypts it, and iterator feeds
 * the result through PacketIterator in 17-byte pieces. Key code and session key stay settable so a
 * connection can fill them in before encoding.
 */
package com.dorsario.lock.library;

import android.util.Log;

import com.dorsario.lock.library.domain.KeyEntity;
import com.dorsario.lock.library.util.CipherUtil;
import com.dorsario.lock.library.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * 蓝牙通信指令，发送之前都需要加密，发送的内容为加密后的结果
 *
 */
public abstract class LockCommand {
	private final String command;
	private final String mLockMacAddress;
	private final KeyEntity keyEntity;
	private String keyCode;
	private String sessionKey;
	//表示发送的指令的命令码
	private final String typeCode;
	//发送的数据
	private final String payload;

	protected static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMddHHmm");
	protected static final SimpleDateFormat dayTimeFormat = new SimpleDateFormat("ddHHmm");
	protected static final SimpleDateFormat shortTimestampFormat = new SimpleDateFormat("yyMMddHHmm");
	
	private long createdTime;

	public LockCommand(String cipherAddress, String command) {
		this.command = command;

        // Only an argument of exactly 64 characters is decoded; any other value, null included,
        // becomes the MAC address as is, and key code and session key stay null until set.
        if(cipherAddress != null && cipherAddress.length() == 64) {
            keyEntity = Utils.decodeDeviceInfo(cipherAddress);
            if (AppConfig.DEBUG_LOG())
				Log.i("BluetoothGatt","cipherToKeyEntity: "+keyEntity.getMacAddress());
            mLockMacAddress = keyEntity.getMacAddress();
            keyCode = keyEntity.getKeyCode();
            sessionKey = keyEntity.getSessionKey();

            // The first character is the type code and the rest is the payload, so command must
            // have at least one character or substring throws.
            typeCode = command.substring(0, 1);

            payload = command.substring(1);
        } else {
            mLockMacAddress = cipherAddress;
            keyEntity = null;

            typeCode = command.substring(0, 1);

            payload = command.substring(1);
        }

		createdTime = System.currentTimeMillis();
	}

	public byte[] encodeData() {
		String src = buildPlainData();

		if (AppConfig.DEBUG_LOG())
			Log.i("BluetoothGatt","sendData before encode, length: "+src.length());

		String key = getSessionKey();
        // The cipher key is the session key twice plus its first four characters, so a
        // 10-character key ABCDEFGHIJ becomes the 24-character ABCDEFGHIJABCDEFGHIJABCD; the
        // session key must be non-null and at least 4 characters long.
        key = key + key + key.substring(0, 4);

		// Only characters 0 to 47 are encrypted, as three 16-character blocks, and the rest is
		// appended unchanged, so buildPlainData must return at least 48 characters.
		String lock = CipherUtil.encrypt(src.substring(0, 16), key);
		lock += CipherUtil.encrypt(src.substring(16, 32), key);
		lock += CipherUtil.encrypt(src.substring(32, 48), key);
		lock += src.substring(48);

		// A fixed trailer closes the frame: the character with code 11 followed by three further
		// characters.
		src = lock+ String.valueOf((char)11) + "|}~";
		
		if (AppConfig.DEBUG_LOG())
			Log.i("BluetoothGatt","sendData after encode: "+src);

		// getBytes without an argument uses the platform default charset.
		return src.getBytes();
	}

	public String getCommand() {
		return command;
	}

	protected String getTypeCode() {
		return typeCode;
	}

	protected String getPayload() {
		return payload;
	}

    public String getKeyCode() {
        return keyCode;
    }

	protected String getSessionKey() {
		return sessionKey;
	}

	protected abstract String buildPlainData();

	protected String formatTime() {
		return monthDayFormat.format(new Date());
	}

	public String getLockMacAddress() {
		return mLockMacAddress;
	}

	public KeyEntity getKeyEntity() {
		return keyEntity;
	}

	public void setKeyCode(String keyCode) {
		this.keyCode = keyCode;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public Iterator<byte[]> iterator() {
		return new PacketIterator(encodeData());
	}

	public String getLockAddress() {
		return mLockMacAddress;
	}

	public long getCreatedTime() {
		return createdTime;
	}

	protected class PacketIterator implements Iterator<byte[]> {

		int offset = 0;
		private byte[] data;
		
		public PacketIterator(byte[] data) {
			this.data = data;
		}
		
		@Override
		public boolean hasNext() {
			return offset < data.length;
		}

		/**
		 * Copies at most 17 bytes from offset and advances offset by 17 even for a shorter last
		 * piece; a 60-byte frame gives pieces of 17, 17, 17 and 9 bytes, after which offset is 68
		 * and hasNext returns false.
		 */
		public byte[] nextChunk() {
			int remains = data.length - offset;
			int packetSize=17;
			int len = remains > packetSize ? packetSize : remains;
			byte[] rst = new byte[len];
			System.arraycopy(data, offset, rst, 0, len);
			offset += packetSize;
			return rst;
		}

		@Override
		public byte[] next() {
			return nextChunk();
		}

		@Override
		public void remove() {
			
		}
		
	}
}
