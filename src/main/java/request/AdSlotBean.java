// The draw and splash ad request the Artemis task loads.
package request;

public abstract class AdSlotBean extends AdRequest {
}
