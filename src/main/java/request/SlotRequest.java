// The reward video ad request the Artemis task loads.
package request;

public abstract class SlotRequest extends AdRequest {
}
