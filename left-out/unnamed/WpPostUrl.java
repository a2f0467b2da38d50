/*
 * Holds the editable parts of an http or https URL, fills them from text, and turns them into an
 * ImmutableUrl or back into URL text. parse moves one cursor through the trimmed input and reads,
 * in order, the scheme, user info, host, port, path, query and fragment. When the input is
 * relative, it takes the scheme or the whole authority from a base URL. build needs scheme and
 * host to be set, either by parse or by writing the public fields, and it calls toString for the
 * encoded form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Left out of the build: the kind-0 role of unnamed.WpPostUrl (an OkHttp HttpUrl.Builder: parse,
 * build, toString), moved here unchanged. It needs a dozen OkHttp helpers that exist nowhere
 * (ImmutableUrl, UrlScanner, UrlUtils, CharUtils, StringMatching, StringsUtil, StringConcat,
 * HostCanonicalizer, ArgumentErrors, CollectionUtils, Progression, RangeUtils), and no job runs
 * through it. The built class is src/main/java/unnamed/WpPostUrl.java.
 */
public final class WpPostUrl {
    /**
     * Character sets passed to canonicalize for each URL part. The username and password sets are
     * identical. The path set drops the quote, ':', ';', '=', '@' and the square brackets, so
     * those stay literal inside a path segment.
     */
    private final static class WpPostUrlFactory {

        private static final String USERNAME_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#";
        private static final String PASSWORD_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#";
        private static final String PATH_SEGMENT_ENCODE_SET = " \"<>^`{}|/\\?#";
        private static final String QUERY_ENCODE_SET = " \"'<>#";

        private WpPostUrlFactory() {
        }
    }

    /**
     * Starts with empty user info, which toString leaves out, and port -1, meaning no explicit
     * port. It also starts with one empty path segment, so the path prints as "/" and parse can
     * overwrite that last slot.
     */
    public WpPostUrl() {
        this.kind = 0;
        this.username = "";
        this.password = "";
        this.port = -1;
        this.pathSegments = new ArrayList<>();
        this.pathSegments.add("");
    }

    public String scheme;
    public String username;
    public String password;
    public String host;
    public int port;
    /**
     * After construction this list always has at least one element; an empty last element stands
     * for a trailing slash.
     */
    public ArrayList<String> pathSegments;
    /**
     * Names and values alternate here, and a null value means a name with no '='. A null list
     * means the URL has no query at all.
     */
    public List<String> queryParameters;
    public String fragment;
    /**
     * The only constructor fixes kind at 0, so toString always takes its URL branch.
     */
    public final int kind;


    /**
     * An explicit port wins; otherwise the scheme decides, so port -1 with "https" gives 443 and
     * any other scheme gives -1. The scheme must be non-null when port is -1.
     */
    public int effectivePort() {
        if (this.port != -1) {
            return this.port;
        } else {
            String scheme = this.scheme;
            return scheme.equals("http") ? 80 : (scheme.equals("https") ? 443 : -1);
        }
    }

    /**
     * Writes the parsed parts into this object's fields; input must be non-null. An unsupported
     * scheme or a bad port or host raises IllegalArgumentException. base is needed only when the
     * input has no scheme or reuses the base authority.
     */
    public void parse(ImmutableUrl base, String input) {
        int pos = UrlScanner.skipLeadingWhitespace(0, input.length(), input);
        int limit = UrlScanner.skipTrailingWhitespace(pos, input.length(), input);

        // offset of the ':' that ends the scheme, or -1 when the input has no scheme
        int schemeDelimiterOffset;
        schemeSearch:
        {
            if (limit - pos >= 2) {
                char first = input.charAt(pos);
                if (CharUtils.compare(first, 97) >= 0 && CharUtils.compare(first, 122) <= 0
                        || CharUtils.compare(first, 65) >= 0 && CharUtils.compare(first, 90) <= 0) {
                    schemeDelimiterOffset = pos + 1;
                    while (schemeDelimiterOffset < limit) {
                        char c = input.charAt(schemeDelimiterOffset);
                        if ('a' <= c && c <= 'z' || 'A' <= c && c <= 'Z'
                                || '0' <= c && c <= '9' || c == '+' || c == '-' || c == '.') {
                            schemeDelimiterOffset++;
                            continue;
                        }
                        if (c == ':') {
                            break schemeSearch;
                        }
                        break;
                    }
                }
            }
            schemeDelimiterOffset = -1;
        }

        if (schemeDelimiterOffset != -1) {
            // Only http and https are accepted; pos then skips the scheme and its colon (6 or 5
            // characters).
            if (StringMatching.startsWith(input, pos, "https:", true)) {
                this.scheme = "https";
                pos += 6;
            } else {
                if (!StringMatching.startsWith(input, pos, "http:", true)) {
                    throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + input.substring(0, schemeDelimiterOffset) + "'");
                }

                this.scheme = "http";
                pos += 5;
            }
        } else {
            // With no scheme the input is relative, so it needs a base, whose scheme is copied.
            if (base == null) {
                MultiTypeHandler.throwIllegalArgument(CharUtils.appendTo(
                        input.length() > 6 ? CharUtils.appendTo("...", StringsUtil.take(6, input)) : input,
                        "Expected URL scheme 'http' or 'https' but no scheme was found for "));
                return;
            }

            this.scheme = base.scheme;
        }

        // Backslashes count the same as slashes, so "http:\\\\host" counts two.
        int slashCount = 0;
        for (int i = pos; i < limit; i++) {
            char c = input.charAt(i);
            if (c != '\\' && c != '/') {
                break;
            }
            slashCount++;
        }

        ArrayList<String> pathSegments = this.pathSegments;
        if (slashCount >= 2 || base == null || !CharUtils.areEqual(base.scheme, this.scheme)) {
            int hostStart = pos + slashCount;
            boolean hasUsername = false;
            boolean hasPassword = false;
            int newPos;

            // Each '@' closes a user-info chunk. The first chunk splits at its first ':' into
            // username and password. Later chunks join the username with "%40" until a password
            // exists, and after that they join the password. "a@b:c@d@host" gives username
            // "a%40b", password "c%40d" and host "host".
            while (true) {
                newPos = UrlScanner.delimiterOffset(hostStart, limit, input, "@/\\?#");
                int delimiter;
                if (newPos != limit) {
                    delimiter = input.charAt(newPos);
                } else {
                    delimiter = -1;
                }

                // The first '/', '\', '?', '#' or the end of input closes the authority, and
                // newPos then marks its end.
                if (delimiter == -1 || delimiter == '#' || delimiter == '/' || delimiter == '\\' || delimiter == '?') {
                    break;
                }
                if (delimiter != '@') {
                    continue;
                }

                if (!hasPassword) {
                    int passwordColonOffset = UrlScanner.charOffset(input, hostStart, newPos, ':');
                    String canonicalUsername = UrlUtils.canonicalize(hostStart, passwordColonOffset, 240, input, WpPostUrlFactory.USERNAME_ENCODE_SET);
                    if (hasUsername) {
                        canonicalUsername = StringConcat.join(new StringBuilder(), this.username, "%40", canonicalUsername);
                    }

                    this.username = canonicalUsername;
                    if (passwordColonOffset != newPos) {
                        hasPassword = true;
                        this.password = UrlUtils.canonicalize(passwordColonOffset + 1, newPos, 240, input, WpPostUrlFactory.PASSWORD_ENCODE_SET);
                    }

                    hasUsername = true;
                } else {
                    this.password = this.password + "%40" + UrlUtils.canonicalize(hostStart, newPos, 240, input, WpPostUrlFactory.PASSWORD_ENCODE_SET);
                }

                hostStart = newPos + 1;
            }

            // find the port ':' outside of an IPv6 bracket
            int portColonOffset = hostStart;
            // Anything between '[' and ']' is skipped, so in "[::1]:8080" the colon after ']' is
            // found. With no colon, the offset becomes the authority end.
            while (true) {
                if (portColonOffset >= newPos) {
                    portColonOffset = newPos;
                    break;
                }
                char c = input.charAt(portColonOffset);
                if (c == '[') {
                    while (++portColonOffset < newPos && input.charAt(portColonOffset) != ']') {
                    }
                } else if (c == ':') {
                    break;
                }
                portColonOffset++;
            }

            int portStart = portColonOffset + 1;
            // A port is read only if at least one character follows the colon; "host:" falls to
            // the default-port branch.
            if (portStart < newPos) {
                this.host = HostCanonicalizer.toCanonicalHost(UrlUtils.percentDecode(hostStart, portColonOffset, 4, input));
                int port;

                try {
                    port = Integer.parseInt(UrlUtils.canonicalize(portStart, newPos, 248, input, ""));
                    // Only 1 to 65535 is kept. Values outside that range, and text that is not a
                    // number, become -1 and raise "Invalid URL port".
                    if (1 > port || port >= 65536) {
                        port = -1;
                    }
                } catch (NumberFormatException e) {
                    port = -1;
                }
                this.port = port;
                if (port == -1) {
                    ArgumentErrors.throwQuoted(input.substring(portStart, newPos), "Invalid URL port: \"");
                    return;
                }
            } else {
                this.host = HostCanonicalizer.toCanonicalHost(UrlUtils.percentDecode(hostStart, portColonOffset, 4, input));
                String scheme = this.scheme;
                // With no port in the text, the scheme default (80 or 443) is stored explicitly.
                this.port = scheme.equals("http") ? 80 : (scheme.equals("https") ? 443 : -1);
            }

            // A null result from host canonicalisation is treated as an invalid host.
            if (this.host == null) {
                ArgumentErrors.throwQuoted(input.substring(hostStart, portColonOffset), "Invalid URL host: \"");
                return;
            }

            // The path is parsed starting at the end of the authority.
            pos = newPos;
        } else {
            // Same scheme and fewer than two slashes: the base's encoded user info, host, port and
            // path segments are copied, and the path rules below then change the copied segments.
            this.username = base.encodedUsername();
            this.password = base.encodedPassword();
            this.host = base.host;
            this.port = base.port;
            pathSegments.clear();
            pathSegments.addAll(base.encodedPathSegments());
            // The base query carries over only when the rest of the input is empty or starts with
            // '#'. So "#top" keeps it, while a '?' in the input replaces it later.
            if (pos == limit || input.charAt(pos) == '#') {
                String encodedQuery = base.encodedQuery();
                this.queryParameters = encodedQuery == null ? null : UrlUtils.toQueryNamesAndValues(UrlUtils.canonicalize(0, 0, 211, encodedQuery, WpPostUrlFactory.QUERY_ENCODE_SET));
            }
        }

        // The path ends at the first '?' or '#', or at the end of input.
        int pathDelimiterOffset = UrlScanner.delimiterOffset(pos, limit, input, "?#");
        if (pos != pathDelimiterOffset) {
            char c = input.charAt(pos);
            // A relative path replaces the last segment. For base ["a","b"] and input "c", the
            // last slot is blanked and then filled, giving ["a","c"]. A leading slash resets to
            // the root [""] and skips that slash.
            if (c != '/' && c != '\\') {
                pathSegments.set(pathSegments.size() - 1, "");
            } else {
                pathSegments.clear();
                pathSegments.add("");
                pos++;
            }
            while (pos < pathDelimiterOffset) {
                int segmentEnd = UrlScanner.delimiterOffset(pos, pathDelimiterOffset, input, "/\\");
                // Tells whether a '/' or '\' follows this segment; only then does the segment
                // leave an empty slot after it.
                boolean segmentHasTrailingSlash = segmentEnd < pathDelimiterOffset;
                String segment = UrlUtils.canonicalize(pos, segmentEnd, 240, input, WpPostUrlFactory.PATH_SEGMENT_ENCODE_SET);
                // "." and its percent-encoded forms are dropped. ".." and its encoded forms remove
                // a segment.
                if (!segment.equals(".") && !segment.equalsIgnoreCase("%2e")) {
                    if (!segment.equals("..") && !segment.equalsIgnoreCase("%2e.") && !segment.equalsIgnoreCase(".%2e")
                            && !segment.equalsIgnoreCase("%2e%2e")) {
                        // Fills the empty last slot or appends, and a trailing slash opens a new
                        // empty slot. "/a/b/" yields ["a","b",""].
                        if (pathSegments.get(pathSegments.size() - 1).length() == 0) {
                            pathSegments.set(pathSegments.size() - 1, segment);
                        } else {
                            pathSegments.add(segment);
                        }
                        if (segmentHasTrailingSlash) {
                            pathSegments.add("");
                        }
                    } else if (pathSegments.remove(pathSegments.size() - 1).length() == 0 && !pathSegments.isEmpty()) {
                        pathSegments.set(pathSegments.size() - 1, "");
                    } else {
                        pathSegments.add("");
                    }
                }
                // Steps over the separating slash so the next segment starts after it.
                if (segmentHasTrailingSlash) {
                    pos = segmentEnd + 1;
                } else {
                    pos = segmentEnd;
                }
            }
        }

        pos = pathDelimiterOffset;
        if (pos < limit && input.charAt(pos) == '?') {
            // The query runs from after '?' up to '#' or the end of input, and it replaces any
            // query taken from the base.
            int queryDelimiterOffset = UrlScanner.charOffset(input, pos, limit, '#');
            this.queryParameters = UrlUtils.toQueryNamesAndValues(UrlUtils.canonicalize(pos + 1, queryDelimiterOffset, 208, input, WpPostUrlFactory.QUERY_ENCODE_SET));
            pos = queryDelimiterOffset;
        }

        if (pos < limit && input.charAt(pos) == '#') {
            // The fragment is everything after '#' up to the trimmed end.
            this.fragment = UrlUtils.canonicalize(pos + 1, limit, 176, input, "");
        }

    }

    /**
     * Decodes each field for the ImmutableUrl and passes toString() as the encoded text, so the
     * result carries both forms. A null query stays null, to keep "no query" apart from an empty
     * one, and null values inside it stay null.
     */
    public ImmutableUrl build() {
        String _scheme = this.scheme;
        if (_scheme != null) {
            String _username = UrlUtils.percentDecode(0, 0, 7, this.username);
            String _password = UrlUtils.percentDecode(0, 0, 7, this.password);
            String _host = this.host;
            if (_host != null) {
                int _port = this.effectivePort();
                ArrayList<String> segments = this.pathSegments;
                List<String> decodedSegments = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(segments));
                for (String segment : segments) {
                    decodedSegments.add(UrlUtils.percentDecode(0, 0, 7, segment));
                }

                List<String> decodedQuery;
                List<String> query = this.queryParameters;
                if (query == null) {
                    decodedQuery = null;
                } else {
                    decodedQuery = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(query));
                    for (String part : query) {
                        decodedQuery.add(part == null ? null : UrlUtils.percentDecode(0, 0, 3, part));
                    }
                }

                String _fragment = this.fragment != null ? UrlUtils.percentDecode(0, 0, 7, this.fragment) : null;

                String httpUrl = toString();

                return new ImmutableUrl(_scheme, _username, _password, _host, _port, decodedSegments, decodedQuery, _fragment, httpUrl);
            }
            // A missing host or scheme ends in an illegal-state error rather than a partial URL.
            MultiTypeHandler.throwIllegalState("host == null");
            return null;
        } else {
            MultiTypeHandler.throwIllegalState("scheme == null");
            return null;
        }
    }

    @Override
    public String toString() {
        switch(this.kind) {
            case 0:
                StringBuilder builder = new StringBuilder();
                // Without a scheme the text starts with "//".
                if (this.scheme != null) {
                    builder.append(this.scheme).append("://");
                } else {
                    builder.append("//");
                }

                // User info appears only if either part is non-empty, and ':' only when there is a
                // password. Username "u" with an empty password gives "u@".
                if (this.username.length() > 0 || this.password.length() > 0) {
                    builder.append(this.username);
                    if (this.password.length() > 0) {
                        builder.append(':').append(this.password);
                    }

                    builder.append('@');
                }

                if (this.host != null) {
                    // A host containing ':' is taken as IPv6 and wrapped in brackets.
                    if (StringsUtil.containsChar(this.host, ':')) {
                        builder.append('[').append(this.host).append(']');
                    } else {
                        builder.append(this.host);
                    }
                }

                // The port is printed only when it differs from the scheme default: https on 443
                // prints nothing, and on 8443 it prints ":8443". Without a scheme, any explicit
                // port is printed.
                if (this.port != -1 || this.scheme != null) {
                    int port = this.effectivePort();
                    String scheme = this.scheme;
                    if (scheme != null) {
                        int defaultPort = -1;
                        if (scheme.equals("http")) {
                            defaultPort = 80;
                        } else if (scheme.equals("https")) {
                            defaultPort = 443;
                        }

                        if (port != defaultPort) {
                            builder.append(':').append(port);
                        }
                    } else {
                        builder.append(':').append(port);
                    }
                }

                ArrayList<String> segments = this.pathSegments;
                int segmentCount = segments.size();

                // Each segment gets a leading '/', so [""] prints "/" and ["a",""] prints "/a/".
                for (int i = 0; i < segmentCount; ++i) {
                    builder.append('/').append(segments.get(i));
                }

                if (this.queryParameters != null) {
                    builder.append('?');
                    List<String> query = this.queryParameters;
                    // names and values alternate, so walk the list two at a time
                    Progression progression = RangeUtils.step(RangeUtils.until(0, query.size()), 2);
                    int index = progression.first;
                    int last = progression.last;
                    int step = progression.step;
                    // This guard skips the loop for an empty query list. With entries [a, 1, b,
                    // null], the names sit at 0 and 2 and the text is "a=1&b".
                    if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            String name = query.get(index);
                            String value = query.get(index + 1);
                            // '&' goes before every pair except the first.
                            if (index > 0) {
                                builder.append('&');
                            }

                            builder.append(name);
                            if (value != null) {
                                builder.append('=').append(value);
                            }

                            if (index == last) {
                                break;
                            }

                            index += step;
                        }
                    }
                }

                if (this.fragment != null) {
                    builder.append('#').append(this.fragment);
                }

                return builder.toString();
            // Any other kind falls back to Object's toString.
            default:
                return super.toString();
        }
    }
}
