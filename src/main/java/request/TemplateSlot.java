// The native template ad request the Artemis task loads.
package request;

public abstract class TemplateSlot extends AdRequest {
}
