// Stand-in for the maker SDK's ReachAgeAuthParamBuilder: the age-verification parameters used by games.
package com.kakao.game;

import com.kakao.auth.AgeAuthParamBuilder;

public class ReachAgeAuthParamBuilder extends AgeAuthParamBuilder {
}
