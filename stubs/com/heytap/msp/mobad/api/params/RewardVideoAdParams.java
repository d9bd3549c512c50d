package com.heytap.msp.mobad.api.params;

// Stand-in for the OPPO ad SDK's rewarded video load options; the stand-in answers at once, so
// the fetch timeout never runs out.
public class RewardVideoAdParams {

    public static class Builder {

        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
