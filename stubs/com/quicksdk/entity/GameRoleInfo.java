package com.quicksdk.entity;

/**
 * Stand-in for the QuickSDK channel SDK's role data; its fields are what the stand-in reads.
 */
public class GameRoleInfo {
	public String serverID, serverName, gameRoleName, gameRoleID, gameBalance, vipLevel, gameUserLevel, partyName, roleCreateTime;

	public void setServerID(String serverID) { this.serverID = serverID; }

	public void setServerName(String serverName) { this.serverName = serverName; }

	public void setGameRoleName(String gameRoleName) { this.gameRoleName = gameRoleName; }

	public void setGameRoleID(String gameRoleID) { this.gameRoleID = gameRoleID; }

	public void setGameBalance(String gameBalance) { this.gameBalance = gameBalance; }

	public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }

	public void setGameUserLevel(String gameUserLevel) { this.gameUserLevel = gameUserLevel; }

	public void setPartyName(String partyName) { this.partyName = partyName; }

	public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
}
