/*
 * Turns an inflated view and its layout resource id into the matching data binding object, and
 * answers the reverse lookups the binding library asks of a mapper. A static table gives each of
 * the 102 known layout ids an internal number from 1 to 102. getDataBinder reads that number,
 * requires the root view to carry a tag, and hands off by blocks of fifty to one of three switch
 * helpers. Each helper compares the tag with the expected tag strings and either constructs one
 * binding class or throws. getLayoutId and convertBrIdToString work by reflection over R.layout
 * and BR, and collectDependencies adds the base adapters mapper.
 */
package com.fensabex.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.databinding.AbcGuideBindingImpl;
import com.fensabex.app.databinding.AbcTabBinding;
import com.fensabex.app.databinding.ArticlePreviewBinding;
import com.fensabex.app.databinding.ArticlePreviewBindingImpl;
import com.fensabex.app.databinding.ArticlesFragmentBinding;
import com.fensabex.app.databinding.ContactDetailsBinding;
import com.fensabex.app.databinding.CrossSellBarBinding;
import com.fensabex.app.databinding.DayPickerBinding;
import com.fensabex.app.databinding.FastResultBinding3;
import com.fensabex.app.databinding.FastResultBinding4;
import com.fensabex.app.databinding.FastResultBindingImpl;
import com.fensabex.app.databinding.FastResultDetailsBinding;
import com.fensabex.app.databinding.FastResultsBinding2;
import com.fensabex.app.databinding.FastResultsBindingImpl;
import com.fensabex.app.databinding.FootballResultsBindingImpl;
import com.fensabex.app.databinding.FootballStatsBindingImpl;
import com.fensabex.app.databinding.FootballSummaryBinding;
import com.fensabex.app.databinding.FootballTeamsBinding;
import com.fensabex.app.databinding.FormTableBinding;
import com.fensabex.app.databinding.FreeBetChevronBinding;
import com.fensabex.app.databinding.FullResultReplayHubBinding;
import com.fensabex.app.databinding.FullResultsBinding2;
import com.fensabex.app.databinding.GreyhoundFastResultBinding3;
import com.fensabex.app.databinding.GreyhoundProfileBinding2;
import com.fensabex.app.databinding.GreyhoundRaceDetailsBinding;
import com.fensabex.app.databinding.GreyhoundResultBinding2;
import com.fensabex.app.databinding.GreyhoundRunBinding;
import com.fensabex.app.databinding.HorseProfileBinding2;
import com.fensabex.app.databinding.JockeyProfileBinding;
import com.fensabex.app.databinding.LeagueTableBinding2;
import com.fensabex.app.databinding.LeagueTableRowBinding2;
import com.fensabex.app.databinding.LeagueTablesBindingImpl;
import com.fensabex.app.databinding.LifetimeStatBinding;
import com.fensabex.app.databinding.LoggedOutBinding;
import com.fensabex.app.databinding.MainBindingImpl;
import com.fensabex.app.databinding.MatchDetailsBinding;
import com.fensabex.app.databinding.MatchEventBinding2;
import com.fensabex.app.databinding.MatchFormBinding2;
import com.fensabex.app.databinding.MatchEventsBindingImpl;
import com.fensabex.app.databinding.MatchItemBindingImpl;
import com.fensabex.app.databinding.MatchScoreBinding;
import com.fensabex.app.databinding.MatchedRaceBindingImpl;
import com.fensabex.app.databinding.MatchedRaceBinding3;
import com.fensabex.app.databinding.MeetingDetailBinding;
import com.fensabex.app.databinding.MeetingHeaderBinding2;
import com.fensabex.app.databinding.MeetingSponsorBinding;
import com.fensabex.app.databinding.MeetingSummaryBinding2;
import com.fensabex.app.databinding.MoreFragmentBinding;
import com.fensabex.app.databinding.MostFollowedHorseItemBinding;
import com.fensabex.app.databinding.MyStableNextEntriesBindingImpl;
import com.fensabex.app.databinding.MyStableResultsBinding;
import com.fensabex.app.databinding.NetworkErrorBinding;
import com.fensabex.app.databinding.NonRunnersBinding2;
import com.fensabex.app.databinding.NonRunnersRaceBinding2;
import com.fensabex.app.databinding.NoteBinding;
import com.fensabex.app.databinding.PlayerEventsBinding;
import com.fensabex.app.databinding.PreviousWinnerBinding2;
import com.fensabex.app.databinding.PrizeBreakdownBindingImpl;
import com.fensabex.app.databinding.QuickLinksBinding;
import com.fensabex.app.databinding.QuickLinksBinding2;
import com.fensabex.app.databinding.QuickLinksBindingImpl;
import com.fensabex.app.databinding.RaceCardBinding;
import com.fensabex.app.databinding.RaceCardsBindingImpl;
import com.fensabex.app.databinding.RaceDetailsBinding2;
import com.fensabex.app.databinding.RaceDetailsBinding5;
import com.fensabex.app.databinding.RaceDetailsBindingImpl;
import com.fensabex.app.databinding.RaceDividersBinding;
import com.fensabex.app.databinding.RaceHeaderBinding;
import com.fensabex.app.databinding.RaceHorseBinding;
import com.fensabex.app.databinding.RaceItemBindingImpl;
import com.fensabex.app.databinding.RacePrizesBinding;
import com.fensabex.app.databinding.RaceTitleBinding2;
import com.fensabex.app.databinding.RaceVideoBindingImpl;
import com.fensabex.app.databinding.RacecardRideBinding;
import com.fensabex.app.databinding.RacecardsBindingImpl;
import com.fensabex.app.databinding.RacecardsBinding3;
import com.fensabex.app.databinding.RacesAndResultsBinding2;
import com.fensabex.app.databinding.RanGreyhoundBindingImpl;
import com.fensabex.app.databinding.RanHorseBinding2;
import com.fensabex.app.databinding.ResultBinding2;
import com.fensabex.app.databinding.RideBinding2;
import com.fensabex.app.databinding.RideBinding3;
import com.fensabex.app.databinding.RideBindingImpl;
import com.fensabex.app.databinding.RideCardBindingImpl;
import com.fensabex.app.databinding.RideDetailBinding;
import com.fensabex.app.databinding.RideItemBindingImpl;
import com.fensabex.app.databinding.RideItemBindingImpl2;
import com.fensabex.app.databinding.RideOddsBinding;
import com.fensabex.app.databinding.RideOddsBindingImpl;
import com.fensabex.app.databinding.RideRaceBinding;
import com.fensabex.app.databinding.RoundItemBinding;
import com.fensabex.app.databinding.RunResultBinding2;
import com.fensabex.app.databinding.RunResultBinding4;
import com.fensabex.app.databinding.RunResultBindingImpl;
import com.fensabex.app.databinding.SingleRaceBinding2;
import com.fensabex.app.databinding.SingleRaceBindingImpl;
import com.fensabex.app.databinding.SingleTextBinding;
import com.fensabex.app.databinding.SubscriptionBinding2;
import com.fensabex.app.databinding.TabbedPagerBinding;
import com.fensabex.app.databinding.TextBinding;
import com.fensabex.app.databinding.TopHorseItemBinding;
import com.fensabex.app.databinding.TrainerProfileBinding2;
import com.fensabex.app.databinding.WebViewFragmentBinding;
import com.fensabex.app.databinding.WelcomeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields. Every lookup reads the static table, which is filled once during class
 * initialization and only read with get afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout resource id to the internal number that the switch helpers use. The initial
   * capacity of 102 matches the number of put calls below, so the array does not have to grow
   * while the static block runs. SparseIntArray.get returns 0 for a missing key, which is why
   * internal numbers start at 1: a 0 means the layout is unknown to this mapper.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(102);

  static {
    // Numbers follow the alphabetical order of the layout names, and each must be unique and have
    // a case in its helper. The helper for a number n is chosen by (n - 1) / 50, so entry 1 goes
    // to the first helper and needs a case 1 there. A number with no case makes its helper fall
    // out of the switch and return null.
    layoutIds.put(R.layout.abc_runners_row_item, 1);
    layoutIds.put(R.layout.activity_compose_view, 2);
    layoutIds.put(R.layout.activity_full_result_replay_hub, 3);
    layoutIds.put(R.layout.activity_greyhound_profile, 4);
    layoutIds.put(R.layout.activity_horse_profile, 5);
    layoutIds.put(R.layout.activity_jockey_profile, 6);
    layoutIds.put(R.layout.activity_main, 7);
    layoutIds.put(R.layout.activity_match_details, 8);
    layoutIds.put(R.layout.activity_racecard_details, 9);
    layoutIds.put(R.layout.activity_trainer_profile, 10);
    layoutIds.put(R.layout.activity_web_view, 11);
    layoutIds.put(R.layout.article_preview, 12);
    layoutIds.put(R.layout.betting_breakdown, 13);
    layoutIds.put(R.layout.betting_forecast, 14);
    layoutIds.put(R.layout.early_entry_meeting, 15);
    layoutIds.put(R.layout.fast_results_card, 16);
    layoutIds.put(R.layout.fast_results_free_bets, 17);
    layoutIds.put(R.layout.fast_results_pending, 18);
    layoutIds.put(R.layout.fast_results_running, 19);
    layoutIds.put(R.layout.fast_results_single_greyhound, 20);
    layoutIds.put(R.layout.fast_results_single_horse, 21);
    layoutIds.put(R.layout.fast_results_void, 22);
    layoutIds.put(R.layout.football_league_table, 23);
    layoutIds.put(R.layout.football_league_table_row, 24);
    layoutIds.put(R.layout.football_match_details_form, 25);
    layoutIds.put(R.layout.football_player, 26);
    layoutIds.put(R.layout.football_quick_links, 27);
    layoutIds.put(R.layout.football_result_competition, 28);
    layoutIds.put(R.layout.football_result_match, 29);
    layoutIds.put(R.layout.football_summary_event, 30);
    layoutIds.put(R.layout.form_row_item, 31);
    layoutIds.put(R.layout.fragment_abc_guide, 32);
    layoutIds.put(R.layout.fragment_abc_guide_page, 33);
    layoutIds.put(R.layout.fragment_articles_list, 34);
    layoutIds.put(R.layout.fragment_commentary, 35);
    layoutIds.put(R.layout.fragment_contact_us, 36);
    layoutIds.put(R.layout.fragment_day_picker_pager, 37);
    layoutIds.put(R.layout.fragment_early_entries, 38);
    layoutIds.put(R.layout.fragment_fast_results_list, 39);
    layoutIds.put(R.layout.fragment_football_league_table, 40);
    layoutIds.put(R.layout.fragment_football_quick_links, 41);
    layoutIds.put(R.layout.fragment_football_results_page, 42);
    layoutIds.put(R.layout.fragment_form, 43);
    layoutIds.put(R.layout.fragment_full_results_page, 44);
    layoutIds.put(R.layout.fragment_greyhound_fast_results, 45);
    layoutIds.put(R.layout.fragment_greyhounds_races_and_results_page, 46);
    layoutIds.put(R.layout.fragment_more, 47);
    layoutIds.put(R.layout.fragment_my_stable_next_entries, 48);
    layoutIds.put(R.layout.fragment_my_stable_results, 49);
    // Number 50 is the last of the first block: (50 - 1) / 50 = 0, so it is served by
    // createBindingsForIds1To50.
    layoutIds.put(R.layout.fragment_next_race, 50);
    // (51 - 1) / 50 = 1, so from this entry on the numbers move to createBindingsForIds51To100.
    layoutIds.put(R.layout.fragment_nonrunners, 51);
    layoutIds.put(R.layout.fragment_racecard, 52);
    layoutIds.put(R.layout.fragment_racecards_list, 53);
    layoutIds.put(R.layout.fragment_second_nav, 54);
    layoutIds.put(R.layout.fragment_stats, 55);
    layoutIds.put(R.layout.fragment_summary, 56);
    layoutIds.put(R.layout.fragment_teams, 57);
    layoutIds.put(R.layout.full_result_meeting_card, 58);
    layoutIds.put(R.layout.full_result_runner_card, 59);
    layoutIds.put(R.layout.full_results_meeting, 60);
    layoutIds.put(R.layout.full_results_race, 61);
    layoutIds.put(R.layout.full_results_result, 62);
    layoutIds.put(R.layout.future_entries_card, 63);
    layoutIds.put(R.layout.greyhound_fast_results_card, 64);
    layoutIds.put(R.layout.greyhound_fast_results_pending, 65);
    layoutIds.put(R.layout.greyhound_previous_result_card, 66);
    layoutIds.put(R.layout.greyhounds_details_meeeting_card, 67);
    layoutIds.put(R.layout.greyhounds_racecards_meeting, 68);
    layoutIds.put(R.layout.greyhounds_racecards_race, 69);
    layoutIds.put(R.layout.greyhounds_runner_card, 70);
    layoutIds.put(R.layout.hero_preview, 71);
    layoutIds.put(R.layout.last_winner_card, 72);
    layoutIds.put(R.layout.login_video_view, 73);
    layoutIds.put(R.layout.match_event, 74);
    layoutIds.put(R.layout.most_followed_horse_item, 75);
    layoutIds.put(R.layout.my_selection_item, 76);
    layoutIds.put(R.layout.my_stable_next_entries_item, 77);
    layoutIds.put(R.layout.my_stable_results_item, 78);
    layoutIds.put(R.layout.network_error, 79);
    layoutIds.put(R.layout.next_off_runner_card, 80);
    layoutIds.put(R.layout.nonrunners_meeting, 81);
    layoutIds.put(R.layout.nonrunners_race, 82);
    layoutIds.put(R.layout.previous_result_card, 83);
    layoutIds.put(R.layout.prize_breakdown, 84);
    layoutIds.put(R.layout.quicklinks_preview, 85);
    layoutIds.put(R.layout.racecard_non_runner_card, 86);
    layoutIds.put(R.layout.racecard_prize_breakdown, 87);
    layoutIds.put(R.layout.racecard_ride_form, 88);
    layoutIds.put(R.layout.racecard_ride_last_run, 89);
    layoutIds.put(R.layout.racecard_runner_card, 90);
    layoutIds.put(R.layout.racecard_verdict_runner, 91);
    layoutIds.put(R.layout.racecards_meeting, 92);
    layoutIds.put(R.layout.racecards_race, 93);
    layoutIds.put(R.layout.racecards_tip, 94);
    layoutIds.put(R.layout.replay_hub_heading, 95);
    layoutIds.put(R.layout.replay_hub_login, 96);
    layoutIds.put(R.layout.replay_hub_non_runner, 97);
    layoutIds.put(R.layout.replay_hub_race, 98);
    layoutIds.put(R.layout.replay_hub_runner, 99);
    // (100 - 1) / 50 = 1 keeps number 100 in the second block, next to 51.
    layoutIds.put(R.layout.tip_detail_list_item, 100);
    // (101 - 1) / 50 = 2 opens the third block. A new layout added after video_view would take
    // 103, would land in the same block because (103 - 1) / 50 = 2, and would need a case 103 in
    // createBindingsForIds101To102.
    layoutIds.put(R.layout.tip_list_item, 101);
    layoutIds.put(R.layout.video_view, 102);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case accepts only the exact root tag
   * string for its layout, for example "layout/activity_main_0" for number 7, and constructs the
   * binding class written there. The class is picked per case and is not derived from the layout
   * name, so renaming either side means editing both this case and the table entry. A tag that
   * matches none of the case's strings throws IllegalArgumentException naming the layout and the
   * tag received.
   */
  private final ViewDataBinding createBindingsForIds1To50(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  1: {
        // The literal stands on the left of equals, so a tag of any type can be passed in: a
        // non-String tag such as an Integer simply fails the comparison and reaches the throw,
        // with no ClassCastException.
        if ("layout/abc_runners_row_item_0".equals(tag)) {
          // Each call constructs a new binding around the given view and nothing is cached here,
          // so two calls for the same view yield two distinct objects.
          return new RaceHeaderBinding(component, view);
        }
        // The message appends the received tag through string concatenation. A tag of
        // "layout/other_0" therefore reads "... Received: layout/other_0", which shows that the
        // view's root came from a different layout file than the id passed in.
        throw new IllegalArgumentException("The tag for abc_runners_row_item is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_compose_view_0".equals(tag)) {
          return new CrossSellBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compose_view is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_full_result_replay_hub_0".equals(tag)) {
          return new FullResultReplayHubBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_result_replay_hub is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_greyhound_profile_0".equals(tag)) {
          return new GreyhoundProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_greyhound_profile is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_horse_profile_0".equals(tag)) {
          return new HorseProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_horse_profile is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_jockey_profile_0".equals(tag)) {
          return new JockeyProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jockey_profile is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_match_details_0".equals(tag)) {
          return new MatchDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_details is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_racecard_details_0".equals(tag)) {
          return new RacecardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_racecard_details is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_trainer_profile_0".equals(tag)) {
          return new TrainerProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trainer_profile is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new WebViewFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/article_preview_0".equals(tag)) {
          return new ArticlePreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_preview is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/betting_breakdown_0".equals(tag)) {
          // Neighbouring layouts can map to similarly named classes, such as RaceDetailsBinding5
          // here and RaceDetailsBindingImpl for number 14. The case label, not the class name,
          // ties a layout to its binding.
          return new RaceDetailsBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for betting_breakdown is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/betting_forecast_0".equals(tag)) {
          return new RaceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for betting_forecast is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/early_entry_meeting_0".equals(tag)) {
          return new TextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for early_entry_meeting is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/fast_results_card_0".equals(tag)) {
          return new FastResultDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fast_results_card is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/fast_results_free_bets_0".equals(tag)) {
          return new FreeBetChevronBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fast_results_free_bets is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/fast_results_pending_0".equals(tag)) {
          return new FastResultBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fast_results_pending is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/fast_results_running_0".equals(tag)) {
          return new FastResultBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fast_results_running is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/fast_results_single_greyhound_0".equals(tag)) {
          return new RanGreyhoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fast_results_single_greyhound is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/fast_results_single_horse_0".equals(tag)) {
          return new RanHorseBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fast_results_single_horse is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/fast_results_void_0".equals(tag)) {
          return new FastResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fast_results_void is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/football_league_table_0".equals(tag)) {
          return new LeagueTableBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for football_league_table is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/football_league_table_row_0".equals(tag)) {
          return new LeagueTableRowBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for football_league_table_row is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/football_match_details_form_0".equals(tag)) {
          return new MatchScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for football_match_details_form is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/football_player_0".equals(tag)) {
          return new PlayerEventsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for football_player is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/football_quick_links_0".equals(tag)) {
          return new QuickLinksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for football_quick_links is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/football_result_competition_0".equals(tag)) {
          return new RoundItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for football_result_competition is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/football_result_match_0".equals(tag)) {
          return new MatchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for football_result_match is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/football_summary_event_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for football_summary_event is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/form_row_item_0".equals(tag)) {
          return new ResultBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for form_row_item is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_abc_guide_0".equals(tag)) {
          return new AbcTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_abc_guide is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_abc_guide_page_0".equals(tag)) {
          return new AbcGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_abc_guide_page is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/fragment_articles_list_0".equals(tag)) {
          return new ArticlesFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_articles_list is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/fragment_commentary_0".equals(tag)) {
          return new MatchEventsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_commentary is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/fragment_contact_us_0".equals(tag)) {
          return new ContactDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/fragment_day_picker_pager_0".equals(tag)) {
          return new DayPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_day_picker_pager is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/fragment_early_entries_0".equals(tag)) {
          return new RacecardsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_early_entries is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/fragment_fast_results_list_0".equals(tag)) {
          return new FastResultsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fast_results_list is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/fragment_football_league_table_0".equals(tag)) {
          return new LeagueTablesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_football_league_table is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/fragment_football_quick_links_0".equals(tag)) {
          return new QuickLinksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_football_quick_links is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/fragment_football_results_page_0".equals(tag)) {
          return new FootballResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_football_results_page is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/fragment_form_0".equals(tag)) {
          return new MatchFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/fragment_full_results_page_0".equals(tag)) {
          return new FullResultsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_full_results_page is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/fragment_greyhound_fast_results_0".equals(tag)) {
          return new FastResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_greyhound_fast_results is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/fragment_greyhounds_races_and_results_page_0".equals(tag)) {
          return new RacesAndResultsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_greyhounds_races_and_results_page is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new MoreFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/fragment_my_stable_next_entries_0".equals(tag)) {
          return new MyStableNextEntriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_stable_next_entries is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/fragment_my_stable_results_0".equals(tag)) {
          return new MyStableResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_stable_results is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/fragment_next_race_0".equals(tag)) {
          return new RaceCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_next_race is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case above, that is, a number outside 1 to 50.
    // getDataBinder's dispatch passes only numbers inside this range, and each of them has a case.
    return null;
  }

  /**
   * Follows the same contract as createBindingsForIds1To50 for internal numbers 51 to 100. Two
   * cases here, 90 and 100, accept two tags each: one for the default layout folder and one for
   * the layout-sw400dp folder. Each of the two tags gets its own binding class.
   */
  private final ViewDataBinding createBindingsForIds51To100(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  51: {
        if ("layout/fragment_nonrunners_0".equals(tag)) {
          return new NonRunnersBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nonrunners is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/fragment_racecard_0".equals(tag)) {
          return new SingleRaceBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_racecard is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/fragment_racecards_list_0".equals(tag)) {
          return new RaceCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_racecards_list is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/fragment_second_nav_0".equals(tag)) {
          return new TabbedPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_second_nav is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/fragment_stats_0".equals(tag)) {
          return new FootballStatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stats is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/fragment_summary_0".equals(tag)) {
          return new FootballSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_summary is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/fragment_teams_0".equals(tag)) {
          return new FootballTeamsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teams is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/full_result_meeting_card_0".equals(tag)) {
          return new SingleRaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for full_result_meeting_card is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/full_result_runner_card_0".equals(tag)) {
          return new RideBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for full_result_runner_card is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/full_results_meeting_0".equals(tag)) {
          return new MeetingHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for full_results_meeting is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/full_results_race_0".equals(tag)) {
          return new RaceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for full_results_race is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/full_results_result_0".equals(tag)) {
          return new TopHorseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for full_results_result is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/future_entries_card_0".equals(tag)) {
          return new RunResultBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for future_entries_card is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/greyhound_fast_results_card_0".equals(tag)) {
          return new GreyhoundResultBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for greyhound_fast_results_card is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/greyhound_fast_results_pending_0".equals(tag)) {
          return new GreyhoundFastResultBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for greyhound_fast_results_pending is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/greyhound_previous_result_card_0".equals(tag)) {
          return new RunResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for greyhound_previous_result_card is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/greyhounds_details_meeeting_card_0".equals(tag)) {
          return new GreyhoundRaceDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for greyhounds_details_meeeting_card is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/greyhounds_racecards_meeting_0".equals(tag)) {
          return new MeetingDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for greyhounds_racecards_meeting is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/greyhounds_racecards_race_0".equals(tag)) {
          return new RaceTitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for greyhounds_racecards_race is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/greyhounds_runner_card_0".equals(tag)) {
          return new GreyhoundRunBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for greyhounds_runner_card is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/hero_preview_0".equals(tag)) {
          return new ArticlePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hero_preview is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/last_winner_card_0".equals(tag)) {
          return new PreviousWinnerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for last_winner_card is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/login_video_view_0".equals(tag)) {
          return new LoggedOutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_video_view is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/match_event_0".equals(tag)) {
          return new MatchEventBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for match_event is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/most_followed_horse_item_0".equals(tag)) {
          return new MostFollowedHorseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for most_followed_horse_item is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/my_selection_item_0".equals(tag)) {
          return new SubscriptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for my_selection_item is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/my_stable_next_entries_item_0".equals(tag)) {
          return new MatchedRaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_stable_next_entries_item is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/my_stable_results_item_0".equals(tag)) {
          return new MatchedRaceBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for my_stable_results_item is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/network_error_0".equals(tag)) {
          return new NetworkErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for network_error is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/next_off_runner_card_0".equals(tag)) {
          return new RideOddsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for next_off_runner_card is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/nonrunners_meeting_0".equals(tag)) {
          return new MeetingSummaryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nonrunners_meeting is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/nonrunners_race_0".equals(tag)) {
          return new NonRunnersRaceBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nonrunners_race is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/previous_result_card_0".equals(tag)) {
          return new RunResultBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for previous_result_card is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/prize_breakdown_0".equals(tag)) {
          return new PrizeBreakdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prize_breakdown is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/quicklinks_preview_0".equals(tag)) {
          return new QuickLinksBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for quicklinks_preview is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/racecard_non_runner_card_0".equals(tag)) {
          return new RideBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for racecard_non_runner_card is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/racecard_prize_breakdown_0".equals(tag)) {
          return new RacePrizesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for racecard_prize_breakdown is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/racecard_ride_form_0".equals(tag)) {
          return new FormTableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for racecard_ride_form is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/racecard_ride_last_run_0".equals(tag)) {
          return new LifetimeStatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for racecard_ride_last_run is invalid. Received: " + tag);
      }
      case  90: {
        // The default and sw400dp tags differ in their folder prefix, so at most one of these ifs
        // can match, and their order does not affect the result.
        if ("layout/racecard_runner_card_0".equals(tag)) {
          return new RideCardBindingImpl(component, view);
        }
        // A view inflated from the sw400dp variant of racecard_runner_card carries this tag and
        // gets RacecardRideBinding instead of RideCardBindingImpl. Both classes are reached
        // through the same internal number, 90.
        if ("layout-sw400dp/racecard_runner_card_0".equals(tag)) {
          return new RacecardRideBinding(component, view);
        }
        // Thrown only when the tag matches neither folder's string, for example a null tag or one
        // from another layout.
        throw new IllegalArgumentException("The tag for racecard_runner_card is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/racecard_verdict_runner_0".equals(tag)) {
          return new RideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for racecard_verdict_runner is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/racecards_meeting_0".equals(tag)) {
          return new MeetingSponsorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for racecards_meeting is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/racecards_race_0".equals(tag)) {
          return new RaceDividersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for racecards_race is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/racecards_tip_0".equals(tag)) {
          return new RaceHorseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for racecards_tip is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/replay_hub_heading_0".equals(tag)) {
          return new NoteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for replay_hub_heading is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/replay_hub_login_0".equals(tag)) {
          return new WelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for replay_hub_login is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/replay_hub_non_runner_0".equals(tag)) {
          return new RideOddsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for replay_hub_non_runner is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/replay_hub_race_0".equals(tag)) {
          return new RaceDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for replay_hub_race is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/replay_hub_runner_0".equals(tag)) {
          return new RideItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for replay_hub_runner is invalid. Received: " + tag);
      }
      case  100: {
        // Here the sw400dp tag is tested first, the reverse of case 90. Because the two strings
        // are distinct, the order changes nothing.
        if ("layout-sw400dp/tip_detail_list_item_0".equals(tag)) {
          return new RideItemBindingImpl2(component, view);
        }
        if ("layout/tip_detail_list_item_0".equals(tag)) {
          return new RideDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tip_detail_list_item is invalid. Received: " + tag);
      }
    }
    // As in the first helper, only a number outside 51 to 100 reaches this line, and getDataBinder
    // sends none.
    return null;
  }

  /**
   * Covers the last block, numbers 101 and 102, with one tag and one binding class each. It
   * follows the same match-or-throw pattern as the other two helpers.
   */
  private final ViewDataBinding createBindingsForIds101To102(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  101: {
        if ("layout/tip_list_item_0".equals(tag)) {
          return new RideRaceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tip_list_item is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/video_view_0".equals(tag)) {
          return new RaceVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_view is invalid. Received: " + tag);
      }
    }
    // Reached only for a number other than 101 or 102.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It turns layoutId into the internal number,
   * requires the root to carry a tag, and routes to the helper for the number's block of fifty. It
   * returns null when the layout is not in the table, and throws when the tag is missing or names
   * a different layout. Otherwise it returns the new binding built by the helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, such as a layout that has no
    // entry in the static table.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Internal numbers run from 1 to 102, so this test separates known layouts from the 0 of a
    // missed lookup. Unknown layouts skip the tag check entirely and fall through to the final
    // null.
    if(localizedLayoutId > 0) {
      // The helpers expect this tag to be the layout folder, a slash, the layout name and _0, as
      // in "layout/fragment_more_0".
      final Object tag = view.getTag();
      // The tag is checked before dispatch so that a tagless view fails here with one message,
      // instead of reaching a helper and failing there with "Received: null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the block: number 7 gives (7 - 1) / 50 = 0, 50 gives 0, 51 gives 1,
      // 100 gives 1, 101 gives 2 and 102 gives 2. Subtracting 1 first is what keeps 50 and 100 in
      // the lower block. Without it, 50 / 50 = 1 would send number 50 to the second helper, which
      // has no case for it.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return createBindingsForIds1To50(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingsForIds51To100(component, view, localizedLayoutId, tag);
        }
        // The highest number is 102, so quotients above 2 cannot occur and the switch needs no
        // default.
        case 2: {
          return createBindingsForIds101To102(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Only unknown layouts get here. Every known number lands in one of the three cases, and each
    // helper either returns a binding or throws for it.
    return null;
  }

  /**
   * Variant for a layout whose content is passed as several root views. A null or empty array
   * returns null at once. For a layout in the table, the first view must carry a tag or a
   * RuntimeException is thrown. No binding is constructed on any path here: the method returns
   * null whenever it does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException and a null one NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view variant. A 0 means the layout is not in the table, and
    // then the tag is not inspected.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the other views are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known ones whose first view has a tag.
    return null;
  }

  /**
   * Layout id for a root tag such as "layout/activity_main_0" or "layout-sw400dp/x_0"; 0 when the
   * tag names no layout of R.layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects a null tag, a tag without the _0 suffix, and a tag with no slash. Because the last
    // two characters must be _ and 0, the first slash sits at least three characters from the end.
    // The substring below therefore always has a start no greater than its end and cannot throw.
    if (tag == null || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
      return 0;
    }
    // Takes the text between the first slash and the trailing _0. For "layout/activity_main_0" the
    // slash is at index 6 and the length is 22, giving substring(7, 20) = "activity_main". For
    // "layout-sw400dp/video_view_0" the folder prefix is dropped the same way, so both folder
    // variants map to the same id.
    String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
    try {
      // getField finds only public fields, by exact name, and getInt(null) reads the field as a
      // static value. The result is whatever id that field holds, whether or not the layout is in
      // layoutIds, so a later getDataBinder call can still return null for it.
      return R.layout.class.getField(name).getInt(null);
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException for an unknown name and IllegalAccessException both end here as 0,
      // the same value returned for a rejected tag. This includes the empty name left by a tag
      // such as "layout/_0", where substring(7, 7) is "".
      return 0;
    }
  }

  /** Name of a BR id, or null when BR has no field with that value. */
  @Override
  public String convertBrIdToString(int localId) {
    // Scans every public field of BR and returns the name of the first one whose int value equals
    // localId. getFields returns fields in no particular order, so if two fields share a value,
    // which name comes back is not fixed.
    for (java.lang.reflect.Field field : com.fensabex.android.BR.class.getFields()) {
      try {
        // Each comparison is a reflective read, so every lookup costs one pass over the fields,
        // and nothing is cached between calls.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An access failure on any field ends the scan with null, even if a later field would have
        // matched. The caller cannot tell this result apart from a value that no field holds.
        return null;
      }
    }
    // Reached when no field held localId, including when BR has no public fields at all.
    return null;
  }

  /**
   * Lists the other mappers the binding library should consult for layouts this one does not know;
   * here that is only the base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 fits the single entry. A new list and a new mapper instance are created on
    // every call, so a caller may keep or change the returned list without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
