/*
 * Turns one comma-separated line into a Server. Text columns are trimmed, and numeric columns
 * become 0 when they fail to parse. The last column is Base64-decoded into config text, which is
 * then scanned for the protocol and port.
 */
package parser;

import com.norvator.securevpn.data.Server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Reads one line of the public VPN server list: HostName, IP, Score, Ping, Speed, CountryLong,
 * CountryShort, NumVpnSessions, Uptime, TotalUsers, TotalTraffic, LogType, Operator, Message,
 * OpenVPN_ConfigData_Base64. Missing fields stay empty, missing or non-numeric numbers stay 0.
 */
public final class ServerParser {

    public static Server parse(String line) {
        // Limit -1 keeps trailing empty fields, so "a,b,," gives four fields, not two.
        String[] fields = line.split(",", -1);
        Server server = new Server();
        server.hostName = field(fields, 0);
        server.ipAddress = field(fields, 1);
        // A score outside the int range keeps only its low 32 bits after the cast.
        server.score = (int) number(fields, 2);
        server.ping = field(fields, 3);
        server.speed = number(fields, 4);
        server.countryLong = field(fields, 5);
        server.countryShort = field(fields, 6);
        server.vpnSessions = number(fields, 7);
        server.uptime = number(fields, 8);
        server.totalUsers = number(fields, 9);
        server.totalTraffic = field(fields, 10);
        server.logType = field(fields, 11);
        server.operatorName = field(fields, 12);
        server.operatorMessage = field(fields, 13);
        server.protocol = "";
        try {
            // The MIME decoder accepts a value broken over several lines. A malformed value leaves
            // configData empty, so the scan below finds nothing.
            server.configData = new String(Base64.getMimeDecoder().decode(field(fields, 14)),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            server.configData = "";
        }
        // Later lines win: "proto tcp" then "proto udp" leaves udp. "remote host 1195" sets port
        // 1195, and with no remote line the port stays 0. Trimming first keeps indented lines from
        // giving an empty first word.
        for (String configLine : server.configData.split("\n")) {
            String[] words = configLine.trim().split("\\s+");
            if (words[0].equals("proto") && words.length > 1) server.protocol = words[1];
            if (words[0].equals("remote") && words.length > 2) server.port = (int) number(words, 2);
        }
        return server;
    }

    private static String field(String[] fields, int index) {
        return index < fields.length ? fields[index].trim() : "";
    }

    private static long number(String[] fields, int index) {
        try {
            return Long.parseLong(field(fields, index));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
