// Stand-in for the QuickSDK channel SDK (sign-in and pay), which is not rebuilt here: the player's role.
package com.quicksdk.entity;

public class GameRoleInfo {
    private String serverID, serverName, gameRoleName, gameRoleID, vipLevel, gameBalance, gameUserLevel,
            partyName, roleCreateTime;

    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setGameRoleName(String gameRoleName) { this.gameRoleName = gameRoleName; }
    public void setGameRoleID(String gameRoleID) { this.gameRoleID = gameRoleID; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public void setGameBalance(String gameBalance) { this.gameBalance = gameBalance; }
    public void setGameUserLevel(String gameUserLevel) { this.gameUserLevel = gameUserLevel; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }

    @Override
    public String toString() {
        return "server=" + serverID + "/" + serverName + " role=" + gameRoleID + "/" + gameRoleName + " vip="
                + vipLevel + " balance=" + gameBalance + " level=" + gameUserLevel + " party=" + partyName
                + " created=" + roleCreateTime;
    }
}
