/*
 * The survey kinds that createCard matches against a card's meta type string. UNKNOWN is the
 * result when no other string matches.
 */
package card.factory;

public enum SurveyType {
    MULTI_CHOICE("multiChoiceMultiAnswer"),
    SINGLE_CHOICE("multiChoiceSingleAnswer"),
    UNKNOWN("unknown");

    public String type;

    SurveyType(String type) {
        this.type = type;
    }
}
