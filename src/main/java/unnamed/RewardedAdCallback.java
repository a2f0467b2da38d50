/*
 * Ignores the event and its data, and always sets phase 2 and code 22 on the sink in the host's
 * AdState.
 */
package unnamed;

public final class RewardedAdCallback implements AdEventListener {
   public final AdHost host;

   public RewardedAdCallback(AdHost adHost) {
      this.host = adHost;
   }

   @Override
   public final void onAdEvent(AdEvent event, AdEventData eventData) {
      EventSink sink = ((AdState)this.host.state).sink;
      sink.setPhase(2);
      sink.setCode(22);
   }
}
