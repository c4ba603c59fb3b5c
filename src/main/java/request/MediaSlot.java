// The reward video (media slot) ad request the Artemis task loads.
package request;

public abstract class MediaSlot extends AdRequest {
}
