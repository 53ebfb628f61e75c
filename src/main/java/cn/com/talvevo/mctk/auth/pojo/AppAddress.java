/*
 * Data holder for an application's reachable endpoints: a list of IP ranges and a list of TCP port
 * ranges, each stored and returned exactly as set.
 */
package cn.com.talvevo.mctk.auth.pojo;

import java.util.List;

public class AppAddress {
	private List<IpAddress> ipList;
	private List<PortScope> tcpPorts;

	public List<IpAddress> getIpList() {
		return ipList;
	}

	public void setIpList(List<IpAddress> ipList) {
		this.ipList = ipList;
	}

	public List<PortScope> getTcpPorts() {
		return tcpPorts;
	}

	public void setTcpPorts(List<PortScope> tcpPorts) {
		this.tcpPorts = tcpPorts;
	}
}
