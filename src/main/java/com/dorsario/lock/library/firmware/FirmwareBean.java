/*
 * Holds the output of buildFirmwareBean: the encrypted header string, the code-file records and
 * the data-file records.
 */
package com.dorsario.lock.library.firmware;

import java.util.List;

/**
 * 固件信息封装
 * 
 *
 */
public class FirmwareBean {
    /**
     * Encrypted header followed by the two summary checksums and zero padding.
     */
    private String EpCodeStr;
	/*EppCodes*/
    private List<String> EppList;
	/*DataCodes*/
    private List<String> CodeList;
    
	public String getEpCodeStr()
	{
		return EpCodeStr;
	}
	public void setEpCodeStr(String epCodeStr)
	{
		EpCodeStr = epCodeStr;
	}
	public List<String> getEppList()
	{
		return EppList;
	}
	public void setEppList(List<String> eppList)
	{
		EppList = eppList;
	}
	public List<String> getCodeList()
	{
		return CodeList;
	}
	public void setCodeList(List<String> codeList)
	{
		CodeList = codeList;
	}
	@Override
	public String toString() {
		return "TerminusFirmwareBean [EpCodeStr=" + EpCodeStr + ", EppList="
				+ EppList + ", CodeList=" + CodeList + "]";
	}
}
