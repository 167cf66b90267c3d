/*
 * Turns firmware text files into checksummed record lists and an encrypted header string.
 * readCodeLines loads a code file as space-free lines, and readDataBlocks loads a data file as
 * 256-character blocks. toHexRecords turns either into records followed by a summary checksum.
 * buildFirmwareBean ties these together: it fetches the card's key from CommonKeysDb, builds a
 * header from file name parts and the current hour, encrypts it in three 16-character slices and
 * appends both summary checksums. listCodeFiles finds candidate code files in a directory.
 */
package com.dorsario.lock.library.firmware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import app.keydb.CommonKeysDb;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.util.CipherUtil;

import logging.ErrorLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 固件文件解析工具类
 *
 */
public class ClassicFirmwareUtils
{

	/**
	 * Sums the bytes encoded by a hex string modulo 256, e.g. "FF02" gives 255+2=257, kept as 1; a
	 * trailing odd character is ignored because the count is length/2.
	 */
	private static int sumHexBytes(String hexString)
	{
		int[] bs = new int[hexString.length() / 2];
		for (int i = 0; i < bs.length; i++)
		{
			bs[i] = Integer.parseInt("" + hexString.substring(i * 2, i * 2 + 2), 16);
		}
		int sum = 0;
		for (int i = 0; i < bs.length; i++)
		{
			sum += bs[i];
			sum = sum & 0Xff;
		}
		return sum;
	}

	/**
	 * Returns null when the path is not an existing regular file; otherwise returns each line with
	 * all spaces removed, skipping lines left empty.
	 */
	public static List<String> readCodeLines(Context mContext, String codePath)
	{
		FileReader reader = null;
		BufferedReader breader = null;
		// on a read error the lines read so far are returned
		List<String> al = null;
		try
		{
			File file = new File(codePath);
			if (file != null && file.exists() && file.isFile())
			{
				reader = new FileReader(codePath);
				String line = null;
				breader = new BufferedReader(reader);
				al = new ArrayList<String>();

				while ((line = breader.readLine()) != null)
				{
					line = line.replace(" ", "");
					if (!TextUtils.isEmpty(line))
					{
						al.add(line);
					}
				}
				return al;
			}

		} catch (Exception e)
		{
			ErrorLogger.log(e);
		} finally
		{
			try
			{
				breader.close();
				reader.close();
			} catch (Exception e)
			{
				ErrorLogger.log(e);
			}
		}
		return al;
	}

	/**
	 * Wraps each hex line as ":" + byte count in four hex digits + "0000" + data + checksum, the
	 * checksum being 256 minus the byte sum of everything after the colon, mod 256; e.g. "0102"
	 * becomes ":000200000102FB" (0+2+0+0+1+2=5, 256-5=251). Returns null for a null or empty list.
	 */
	@SuppressLint("DefaultLocale")
	public static List<String> toHexRecords(List<String> editPlacements)
	{
		if (editPlacements != null && editPlacements.size() >= 1)
		{
			List<String> result = new ArrayList<String>();
			int totalSum = 0;
			for (String str : editPlacements)
			{
				if (str != null && !str.equals(""))
				{
					str = str.replace(" ", "");
					if (str.equals(""))
					{
						continue;
					}
					int length = str.length();
					// totalSum carries the running byte sum of the data lines so far, mod 256; the
					// length and zero header bytes are not included.
					int lineTotal = (totalSum & 0xff);
					totalSum = sumHexBytes(str);// 一行的内容转为十进制之后的总和,低8位有效
					totalSum = totalSum & 0XFF;// 取低八位
					totalSum += lineTotal;// +之前的位
					totalSum = totalSum & 0xff;// 取低八位

					// 长度转为大写的十六进制,补足4位
					String lengthStr = Integer.toHexString(length / 2).toUpperCase();
					if (lengthStr.length() < 4)
					{
						int differ = 4 - lengthStr.length();
						for (int i = 0; i < differ; i++)
						{
							lengthStr = "0" + lengthStr;
						}
					}
					String tmpData = "";
					tmpData = lengthStr + "00" + "00" + str;
					int bs[] = new int[tmpData.length() / 2];
					for (int i = 0; i < bs.length; i++)
					{
						bs[i] = Integer.parseInt(tmpData.substring(i * 2, i * 2 + 2), 16);
						bs[i] = bs[i] & 0XFF;// 取低八位
					}
					int sum = 0;
					for (int i = 0; i < bs.length; i++)
					{
						sum += bs[i];
					}
					sum = sum & 0XFF;// 取低八位
					sum = 256 - sum;// 求取反的补
					// Masking again turns a sum of 0 into 00 rather than 0x100.
					sum = sum & 0xff;// 取低八位
					String sumStr = Integer.toHexString(sum).toUpperCase();
					if (sumStr.length() == 1)
					{
						sumStr = "0" + sumStr;
					}

					result.add(":" + tmpData + sumStr);
				}
			}

			// The final element is a bare two-digit value, 256 minus the running sum mod 256; for
			// the single line "0102" the total is 3, giving "FD". Callers read it as the list's
			// last entry.
			String endStr = Integer.toHexString(256 - (totalSum & 0xFF) & 0xff);
			endStr = endStr.toUpperCase();
			if (endStr.length() == 1)
			{
				endStr = "0" + endStr;
			}
			result.add(endStr);
			return result;
		}
		return null;
	}

	/**
	 * 逐行读取流中的文本，去掉空格并转为大写后拼接成一个字符串
	 */
	@SuppressLint("DefaultLocale")
	public static String readStreamAsHex(InputStream is)
	{
		// Line breaks are dropped and inner spaces removed, so the result is one continuous
		// uppercase string; the stream is closed in the finally block.
		StringBuffer sb = null;
		try
		{
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			sb = new StringBuffer("");
			String mimeTypeLine = null;
			while ((mimeTypeLine = br.readLine()) != null)
			{
				String rm = mimeTypeLine.trim().replace(" ", "").toUpperCase();
				sb.append(rm);
			}
			isr.close();
			br.close();
		} catch (Exception e)
		{
			ErrorLogger.log(e);
		} finally
		{
			try
			{
				is.close();
			} catch (Exception e)
			{
				ErrorLogger.log(e);
			}
		}
		return sb.toString();
	}

	/**
	 * 读取数据文件内容，并按每256个字符分成一块
	 */
	public static List<String> readDataBlocks(Context mContext, String dataPath)
	{
		List<String> blocks = null;
		try
		{
			File file = new File(dataPath);
			if (file != null && file.exists() && file.isFile())
			{
				String string = readStreamAsHex(new FileInputStream(file));
				// A length that is not a multiple of 256 leaves blocks null, and an empty file
				// gives an empty list; each block is 256 hex characters, i.e. 128 bytes.
				if (string != null && string.length() % 256 == 0)
				{
					blocks = new ArrayList<String>();
					for (int i = 0; i < string.length() / 256; i++)
					{
						blocks.add(string.substring(i * 256, 256 * (i + 1)));
					}
				}
			}
		} catch (Resources.NotFoundException e)
		{
			ErrorLogger.log(e);
		} catch (Exception e)
		{
			ErrorLogger.log(e);
		}
		return blocks;
	}

	public static FirmwareBean buildFirmwareBean(String cardSn, Context mContext, String codePath, String dataPath)
	{
		// The key stored for the card must be six characters after trimming; otherwise a fixed
		// default key is used.
		String userKey = CommonKeysDb.getInstance(mContext).queryById(cardSn).getSecret();
		if (userKey == null || TextUtils.isEmpty(userKey) || userKey.trim().length() != 6)
		{
			userKey = "123456";
		}
		userKey = userKey.trim();
		if (TextUtils.isEmpty(codePath) && TextUtils.isEmpty(dataPath))
			return null;

		File codeFile = (codePath != null) ? new File(codePath) : null;
		File dataFile = (dataPath != null) ? new File(dataPath) : null;

		if ((codeFile == null && dataFile == null) || (!codeFile.exists() && !dataFile.exists()))
		{
			return null;
		}

		FirmwareBean ftb = new FirmwareBean();

		List<String> epccodeList = null;
		// Code-file records go to EppList and data-file records to CodeList; toHexRecords returns
		// null for a null or empty block list, so CodeList may be null.
		if (codePath != null && codeFile.exists() == true)
		{
			List<String> tempCodes = ClassicFirmwareUtils.readCodeLines(mContext, codePath);
			if (AppConfig.DEBUG_LOG() && tempCodes != null) Log.i("ClassicFwUtils", "tempCodes Size" + tempCodes.size());
			if (tempCodes != null)
			{
				epccodeList = ClassicFirmwareUtils.toHexRecords(tempCodes);
				ftb.setEppList(epccodeList);
			}
		}

		List<String> datacodeList = null;

		if (dataPath != null && dataFile.exists() == true)
		{
			List<String> tempCodes = ClassicFirmwareUtils.readDataBlocks(mContext, dataPath);
			if (AppConfig.DEBUG_LOG() && tempCodes != null) Log.i("ClassicFwUtils", "tempCodes Size" + tempCodes.size());
			datacodeList = (ClassicFirmwareUtils.toHexRecords(tempCodes));
			ftb.setCodeList(datacodeList);
		}

		String fillDigit = "9";

		// Parts come from splitting the code file's name without ".txt" on "_": parts 2 and 3 go
		// into the header, e.g. "a_b_C1_D2.txt" contributes "C1" and "D2".
		String codes = codeFile.getName().replace(".txt", "");
		String[] nameParts = codes.split("_");

		// Current local time as eight digits, from year to hour.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHH");
		Date date = new Date(System.currentTimeMillis());
		String timeStr = sdf.format(date);
		String highHead = nameParts[2];
		String lowHead = nameParts[3];
		// The header starts with the digit 9, the six-character key and a 0.
		String defAlarmStr = fillDigit + userKey + "0" + highHead + lowHead + timeStr;

		String resultStr = "";

		if (!TextUtils.isEmpty(dataPath) && dataFile.exists())
		{
			codes = dataFile.getName().replace(".txt", "");
			nameParts = codes.split("_");

			// With a data file, its name parts 2 to 5 and the time are added and the string ends
			// in 7; without one, zero fill and a trailing 8 are used instead.
			resultStr = defAlarmStr + "0" + nameParts[2] + nameParts[3] + timeStr + nameParts[4] + nameParts[5] + "7";
		}
		else
		{
			resultStr = defAlarmStr + "000000000" + timeStr + "0000008";
		}

		// Only the first 48 characters are encrypted, so resultStr must be at least 48 long, which
		// depends on the name part lengths; the 16-character key is the six-character key twice
		// plus its first four characters.
		String epCryStr = CipherUtil.encrypt(resultStr.substring(0, 16), userKey + userKey + userKey.substring(0, 4))
				+ CipherUtil.encrypt(resultStr.substring(16, 32), userKey + userKey + userKey.substring(0, 4))
				+ CipherUtil.encrypt(resultStr.substring(32, 48), userKey + userKey + userKey.substring(0, 4));

		// The last entry of each record list is its summary checksum; "00" is used when a list is
		// missing or empty.
		String datanum = "00";
		if (datacodeList != null && datacodeList.size() > 0)
		{
			datanum = datacodeList.get(datacodeList.size() - 1);
		}
		String epCodeAbsNum = "00";

		if (epccodeList != null && epccodeList.size() > 0)
		{
			epCodeAbsNum = epccodeList.get(epccodeList.size() - 1);
		}
		String end = "000000000000";
		// Final order: encrypted header, code checksum, data checksum, twelve zeros.
		epCryStr = epCryStr + epCodeAbsNum + datanum + end;
		ftb.setEpCodeStr(epCryStr);
		return ftb;
	}

	/**
	 * 列出目录下名称含 code/CODE/eeprom_/EEPROM_ 的 .txt 文件路径
	 */
	public static List<String> listCodeFiles(File file)
	{
		// Not recursive; returns null if the directory is missing or cannot be listed, and the
		// name match is case-sensitive for exactly four spellings, so "Code.txt" is skipped.
		List<String> retList = null;
		if (file != null && file.exists())
		{
			File[] fileList = file.listFiles();
			if (fileList == null)
			{
				return null;
			}
			retList = new ArrayList<String>();
			for (File f : fileList)
			{
				String path = f.getPath();
				if (!f.isFile() || !path.endsWith(".txt"))
				{
					continue;
				}
				if (f.getName().contains("code") || f.getName().contains("CODE") || f.getName().contains("eeprom_")
						|| f.getName().contains("EEPROM_"))
				{
					retList.add(f.getAbsolutePath());
				}
			}
		}
		return retList;
	}

}
