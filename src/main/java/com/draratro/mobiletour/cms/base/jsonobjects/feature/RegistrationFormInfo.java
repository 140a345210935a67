/*
 * Holds a registration form's configured choices and turns them into string lists and tag sets.
 * The industry and job-function lists both start with a hint string from resources, so positions
 * in them are one higher than in the configured lists, and the index methods search those same
 * lists. Tags for a chosen industry or job function are gathered by matching the option text.
 * Validity requires a non-empty industry list and area list after removeInvalid runs on both.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.content.Context;
import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;
import app.remoteconfig.listener.ValidationUtils;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class RegistrationFormInfo implements Validatable {

    public List<String> idKeys;
    public List<IndustriesOfInterestInfo> industries;
    public List<AreasOfInterestInfo> areasOfInterest;
    public List<ClickActionInfo> clickActions;
    public List<TradeshowOfInterestInfo> tradeshows;
    public SweepStakesInfo sweepstakes;
    public List<OptionInfo> jobFunction;
    public HeaderBarInfo headerBar;

    public List<RegistrationCheckboxInfo> getAreasOfInterest() {
        ValidationUtils.removeInvalid(areasOfInterest);
        if (areasOfInterest != null) {
            // Returns a copy, so callers can change the result without touching the field; the
            // copy also widens the element type to RegistrationCheckboxInfo.
            return new ArrayList<>(areasOfInterest);
        } else {
            return new ArrayList<>();
        }
    }

    public List<ClickActionInfo> getClickActions() {
        return clickActions;
    }

    public HeaderBarInfo getHeaderBarInfo() {
        return headerBar;
    }

    public List<String> getIdKeys() {
        return idKeys;
    }

    public int getIndexForIndustry(String industry, Context context) {
        // Index 0 is the hint, so the first industry comes back as 1 and an unknown name as -1;
        // for industries Retail and Auto, Auto gives 2.
        return getIndustriesOfInterestStringList(context).indexOf(industry);
    }

    public int getIndexForJobFunction(String jobFunction, Context context) {
        // Uses the same offset as the industry index: 0 is the hint and -1 means not found.
        return getJobFunctionList(context).indexOf(jobFunction);
    }

    public List<String> getIndustriesOfInterestStringList(Context context) {
        ValidationUtils.removeInvalid(industries);

        final ArrayList<String> list = new ArrayList<>();
        // Adding the hint first means the list is never empty, even when industries is null.
        list.add(context.getString(R.string.industry_hint));
        if (industries != null) {
            for (IndustriesOfInterestInfo i : industries) {
                list.add(i.getOption());
            }
        }
        return list;
    }

    public List<String> getJobFunctionList(Context context) {
        ValidationUtils.removeInvalid(jobFunction);

        final ArrayList<String> list = new ArrayList<>();
        list.add(context.getString(R.string.job_function_hint));
        if (jobFunction != null) {
            for (OptionInfo i : jobFunction) {
                list.add(i.getOption());
            }
        }
        return list;
    }

    public SweepStakesInfo getSweepstakes() {
        return sweepstakes;
    }

    public Set<String> getTagsOfSelectedIndustryOfInterest(String selectedIndustry) {
        Set<String> tags = new HashSet<>();
        if (!TextUtils.isEmpty(selectedIndustry)) {
            for (IndustriesOfInterestInfo i : industries) {
                String option = i.getOption();
                // Compared case-insensitively in the default locale, unlike the job-function
                // match, which is exact.
                if (!TextUtils.isEmpty(option) && option.toLowerCase(Locale.getDefault()).equals(selectedIndustry.toLowerCase(Locale.getDefault()))) {
                    tags.addAll(i.getTags());
                }
            }
        }
        return tags;
    }

    public Set<String> getTagsOfSelectedJobFunction(String selectedJobFunction) {
        Set<String> tags = new HashSet<>();
        if (!TextUtils.isEmpty(selectedJobFunction)) {
            for (OptionInfo o : jobFunction) {
                String option = o.getOption();
                if (!TextUtils.isEmpty(option) && option.equals(selectedJobFunction)) {
                    ArrayList<String> list = o.getTags();
                    // Null or empty tag lists are skipped; tags from every matching option merge
                    // into one set, so duplicates collapse.
                    if (list != null && !list.isEmpty()) {
                        tags.addAll(list);
                    }
                }
            }
        }
        return tags;
    }

    @Override
    public boolean isValid() {
        ValidationUtils.removeInvalid(industries);
        // getAreasOfInterest runs removeInvalid on the areas, so both lists are checked after
        // their own removeInvalid calls.
        return industries != null && !industries.isEmpty() && !getAreasOfInterest().isEmpty();
    }
}
