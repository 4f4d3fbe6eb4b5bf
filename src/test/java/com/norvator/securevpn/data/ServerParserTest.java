/*
 * Checks ServerParser.parse on comma-separated server lines whose fifteenth field is Base64 config
 * text; port and protocol come from that config's remote and proto lines. Short, non-numeric or
 * undecodable input yields zero and empty-string defaults instead of an exception.
 */
package com.norvator.securevpn.data;

import static org.junit.Assert.assertEquals;

import java.util.Base64;

import org.junit.Test;

import parser.ServerParser;

public class ServerParserTest {
  static String config(String text) {
    return Base64.getEncoder().encodeToString(text.getBytes());
  }

  @Test
  public void readsFieldsPortAndProtocol() {
    String cfg = "client\r\nproto tcp\r\nremote 198.51.100.7 443\r\n";
    Server s = ServerParser.parse("vpn1,198.51.100.7,120,12,5000,Japan,JP,3,3600,99,777,2weeks,Op,Hi," + config(cfg));
    assertEquals("vpn1|198.51.100.7|120|12|5000|Japan|JP|3|3600|99|777|2weeks|Op|Hi",
        String.join("|", s.hostName, s.ipAddress, "" + s.score, s.ping, "" + s.speed, s.countryLong,
            s.countryShort, "" + s.vpnSessions, "" + s.uptime, "" + s.totalUsers, s.totalTraffic, s.logType,
            s.operatorName, s.operatorMessage));
    // The config is stored decoded, matching the text that was encoded.
    assertEquals(cfg, s.configData);
    assertEquals(443, s.port);
    assertEquals("tcp", s.protocol);
  }

  @Test
  public void shortOrMalformedLinesDoNotThrow() {
    // Only three fields are given, and 'many' is not a number, so score is 0.
    Server s = ServerParser.parse("vpn2,203.0.113.5,many");
    assertEquals("vpn2", s.hostName);
    assertEquals(0, s.score);
    assertEquals("", s.countryLong);
    assertEquals("", s.configData);
    assertEquals(0, s.port);
    Server bad = ServerParser.parse("h,ip,1,1,1,C,CC,1,1,1,1,l,o,m,%%%=");
    assertEquals("", bad.protocol);
    Server noPort = ServerParser.parse("h,ip,1,1,x,C,CC,1,1,1,1,l,o,m," + config("proto\nremote host\n"));
    // 'remote host' has no port and speed 'x' is not a number; the sum checks that both fell back
    // to 0.
    assertEquals(0, noPort.port + noPort.speed);
    assertEquals("", noPort.protocol);
    ServerParser.parse("");
  }
}
