/*
 * Reads and writes InetAddress values as text: reading resolves the string with
 * InetAddress.getByName, writing emits getHostAddress, and null passes through both ways.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressAdapter extends b14 {
   @Override
   public final Object b(tu1 reader) throws UnknownHostException {
      // a null token is consumed and read as null
      if(reader.O() == 9) {
         reader.K();
         return null;
      }
      // A hostname as well as a literal address is accepted here, so resolving it may require a
      // network lookup.
      return InetAddress.getByName(reader.M());
   }

   @Override
   public final void c(zu1 writer, Object value) throws IOException {
      InetAddress address = (InetAddress)value;
      String hostAddress;
      if(address == null) {
         hostAddress = null;
      } else {
         hostAddress = address.getHostAddress();
      }

      writer.K(hostAddress);
   }
}
