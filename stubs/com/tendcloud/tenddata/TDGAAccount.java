// Stand-in for TalkingData's game account (a service, not rebuilt): it keeps the account that was set last.
package com.tendcloud.tenddata;

public class TDGAAccount {
	public enum AccountType { ANONYMOUS }

	public static TDGAAccount current;
	public final String accountId;
	public AccountType type;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		return current = new TDGAAccount(accountId);
	}

	public void setAccountType(AccountType type) {
		this.type = type;
	}
}
