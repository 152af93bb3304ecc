/*
 * Lists the machine's network interfaces, each with the text form of every address bound to it, as
 * plain NetInterface values built in one pass.
 */
package com.evmero.framework.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetworkKit {

	public static List<NetInterface> getNetInterfaces(){
		List<NetInterface> interfaces = new ArrayList<NetInterface>();
		try{
			// Every interface the platform reports is taken, including loopback and interfaces
			// that are down; an interface without addresses gets an empty list.
			for(NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())){
				List<String> addresses = new ArrayList<String>();
				for(InetAddress address : Collections.list(ni.getInetAddresses())){
					addresses.add(address.getHostAddress());
				}
				interfaces.add(new NetInterface(ni.getName(), addresses));
			}
		}catch(SocketException e){
			// The checked SocketException is wrapped in an unchecked one, so callers need no
			// throws clause but see the failure as an IllegalStateException.
			throw new IllegalStateException(e);
		}
		return interfaces;
	}

	/**
	 * Name and address list as found at lookup time; the list is stored as given.
	 */
	public static class NetInterface {

		private final String name;
		private final List<String> addresses;

		public NetInterface(String name, List<String> addresses){
			this.name = name;
			this.addresses = addresses;
		}

		public String getName() {
			return name;
		}

		public List<String> getAddresses() {
			return addresses;
		}
	}
}
