/*
 * Stores results of decodeString into slots 4518 through 5540 of the shared static array
 * ArgArrays.cache, one call per slot, 1023 slots in all. The method keeps no state of its own, so
 * its only effect is those array writes, and it needs cache to be allocated with a length of at
 * least 5541 before it runs. In every call the first argument equals the target slot XOR 25827
 * (0x64E3), so a slot can be turned into its argument, or an argument into its slot, with one XOR.
 * The second argument belongs to its slot and follows no rule visible here. Slots are filled in
 * ascending order, and an exception from any call leaves every later slot unwritten.
 */
package com.jetbrains.codeWithMe.model;

// Fills the cache with decoded strings; decodeString(int, int) is declared
// elsewhere in this class.
public class ArgArrays {
  /**
   * Shared table that fillStringTable writes into; final fixes only the array reference, so its
   * slots can still be assigned. Its length must exceed 5540, or the last store throws
   * ArrayIndexOutOfBoundsException, and it must be non-null when fillStringTable runs, or the
   * first store throws NullPointerException. Each slot written here is typed Object, so whoever
   * reads one back must cast it to the type decodeString returns.
   */
  private static final Object[] cache;
  /**
   * Static String array whose reference cannot change once the class has been initialized;
   * fillStringTable neither reads nor writes it.
   */
  private static final String[] descriptorTable;
  /**
   * Static String array, fixed once assigned like the two fields above; fillStringTable neither
   * reads nor writes it.
   */
  private static final String[] labels;

  /**
   * Makes 1023 calls to decodeString in a straight line, with no loop and no branch, and writes
   * each result to its own slot. No value passes from one call to the next, so reordering or
   * removing a line changes only the slot on that line. Being private, it can only be run by code
   * inside ArgArrays. Calling it a second time stores fresh results over the same slots and
   * neither skips nor clears any of them. The stores are plain array writes with no locking.
   */
  private static void fillStringTable() {
    // Reads the static field once into a local that refers to the same array, so every store below
    // lands in ArgArrays.cache itself, while each line loads a local instead of reading the field
    // again.
    Object[] cache = ArgArrays.cache;
    // The first slot is 4518, which is 0x11A6, and 0x11A6 ^ 0x64E3 = 0x7545 = 30021, the first
    // argument here. Because the two low bits of 25827 are both set, the four slots of each
    // aligned group get their first arguments in reverse order: slot 4518 ends in binary 10 and
    // gets ...01, and slot 4519 ends in 11 and gets ...00, so 30021 and then 30020. That group
    // began at 4516, so only two of its slots are filled here.
    cache[4518] = decodeString(30021, 2660);
    cache[4519] = decodeString(30020, 12537);
    cache[4520] = decodeString(30027, 30512);
    cache[4521] = decodeString(30026, -8672);
    cache[4522] = decodeString(30025, -26906);
    cache[4523] = decodeString(30024, 26335);
    cache[4524] = decodeString(30031, 1659);
    cache[4525] = decodeString(30030, -32315);
    cache[4526] = decodeString(30029, 30954);
    cache[4527] = decodeString(30028, -10135);
    // Bit 2 of 25827 is clear, so bit 2 of the slot passes through unchanged: slots 4524 to 4527
    // get 30031 down to 30028, exactly 4 above the 30027 to 30024 of the group before. Each group
    // of four counts down, and each new group starts 4 higher.
    cache[4528] = decodeString(30035, -18702);
    cache[4529] = decodeString(30034, -31675);
    cache[4530] = decodeString(30033, -30424);
    cache[4531] = decodeString(30032, 6450);
    cache[4532] = decodeString(30039, 21803);
    cache[4533] = decodeString(30038, 31166);
    cache[4534] = decodeString(30037, 21540);
    cache[4535] = decodeString(30036, -12160);
    cache[4536] = decodeString(30043, -3645);
    cache[4537] = decodeString(30042, 22182);
    cache[4538] = decodeString(30041, -29909);
    cache[4539] = decodeString(30040, 32495);
    cache[4540] = decodeString(30047, 17630);
    cache[4541] = decodeString(30046, -9909);
    cache[4542] = decodeString(30045, -20591);
    cache[4543] = decodeString(30044, -23162);
    // The fall from 30044 on the line above to 29987 here comes from the XOR rule and is not a
    // gap. Slot 4543 is 0x11BF and gets 0x755C = 30044, while slot 4544 is 0x11C0 and gets 0x7523
    // = 29987. Bits 5 to 7 of 25827 are all set, so when those bits of the slot go up, the same
    // bits of the first argument go down.
    cache[4544] = decodeString(29987, -18380);
    cache[4545] = decodeString(29986, 3252);
    cache[4546] = decodeString(29985, 16236);
    cache[4547] = decodeString(29984, -19651);
    cache[4548] = decodeString(29991, 12161);
    cache[4549] = decodeString(29990, -18356);
    cache[4550] = decodeString(29989, -7139);
    cache[4551] = decodeString(29988, -31706);
    cache[4552] = decodeString(29995, -31516);
    cache[4553] = decodeString(29994, 29012);
    cache[4554] = decodeString(29993, 32021);
    cache[4555] = decodeString(29992, 4869);
    cache[4556] = decodeString(29999, -235);
    cache[4557] = decodeString(29998, 17421);
    cache[4558] = decodeString(29997, 30658);
    cache[4559] = decodeString(29996, -13247);
    cache[4560] = decodeString(30003, 2850);
    cache[4561] = decodeString(30002, 14745);
    cache[4562] = decodeString(30001, 29116);
    // A worked reverse lookup: the argument 30000 is 0x7530, and 0x7530 ^ 0x64E3 = 0x11D3 = 4563,
    // the slot on this line. Any first argument can be checked against its slot in the same way
    // before a line is edited.
    cache[4563] = decodeString(30000, -2874);
    cache[4564] = decodeString(30007, -28158);
    cache[4565] = decodeString(30006, -31180);
    cache[4566] = decodeString(30005, 26807);
    cache[4567] = decodeString(30004, 13310);
    cache[4568] = decodeString(30011, 3341);
    cache[4569] = decodeString(30010, 10810);
    cache[4570] = decodeString(30009, -11293);
    cache[4571] = decodeString(30008, 22696);
    cache[4572] = decodeString(30015, -12216);
    cache[4573] = decodeString(30014, 10324);
    cache[4574] = decodeString(30013, -13452);
    cache[4575] = decodeString(30012, -15384);
    // Slot 4576 (0x11E0) gets 29955, which is 32 below the 29987 that opened the previous run of
    // 32 slots. Within one 256-slot range, each new run of 32 slots starts 32 lower than the one
    // before it, because of the set bits 5 to 7 of the key.
    cache[4576] = decodeString(29955, 25748);
    cache[4577] = decodeString(29954, 1472);
    cache[4578] = decodeString(29953, -29319);
    // Reverse check with a round number: 29952 is 0x7500, and 0x7500 ^ 0x64E3 = 0x11E3 = 4579, the
    // slot on this line.
    cache[4579] = decodeString(29952, 18816);
    cache[4580] = decodeString(29959, 25246);
    cache[4581] = decodeString(29958, -4378);
    cache[4582] = decodeString(29957, 3633);
    cache[4583] = decodeString(29956, 17397);
    cache[4584] = decodeString(29963, 26621);
    cache[4585] = decodeString(29962, -25164);
    cache[4586] = decodeString(29961, 6748);
    cache[4587] = decodeString(29960, 3539);
    cache[4588] = decodeString(29967, -21203);
    cache[4589] = decodeString(29966, 4892);
    cache[4590] = decodeString(29965, 1351);
    cache[4591] = decodeString(29964, 3610);
    cache[4592] = decodeString(29971, 8957);
    cache[4593] = decodeString(29970, -24110);
    cache[4594] = decodeString(29969, 840);
    cache[4595] = decodeString(29968, 13785);
    cache[4596] = decodeString(29975, -1310);
    cache[4597] = decodeString(29974, -24860);
    cache[4598] = decodeString(29973, 13409);
    cache[4599] = decodeString(29972, 19639);
    cache[4600] = decodeString(29979, -20406);
    cache[4601] = decodeString(29978, 23668);
    cache[4602] = decodeString(29977, 31950);
    cache[4603] = decodeString(29976, -5402);
    cache[4604] = decodeString(29983, 4024);
    cache[4605] = decodeString(29982, 27894);
    cache[4606] = decodeString(29981, -30508);
    cache[4607] = decodeString(29980, 16153);
    // Slot 4608 is 0x1200 and gets 0x76E3 = 30435. The slot's high byte goes from 0x11 to 0x12,
    // and since the matching byte of the key, 0x64, leaves the two lowest bits of that byte
    // unflipped, the first argument's high byte goes from 0x75 to 0x76. That adds 256, and the low
    // byte starts again at 0xE3. So after 29980 for slot 4607 comes a rise of 455.
    cache[4608] = decodeString(30435, 13253);
    cache[4609] = decodeString(30434, -17399);
    cache[4610] = decodeString(30433, -1743);
    cache[4611] = decodeString(30432, -28380);
    cache[4612] = decodeString(30439, 12806);
    cache[4613] = decodeString(30438, 25493);
    cache[4614] = decodeString(30437, -230);
    cache[4615] = decodeString(30436, 30763);
    cache[4616] = decodeString(30443, -10215);
    cache[4617] = decodeString(30442, 4312);
    cache[4618] = decodeString(30441, -29528);
    cache[4619] = decodeString(30440, 12827);
    cache[4620] = decodeString(30447, 31920);
    cache[4621] = decodeString(30446, 27109);
    cache[4622] = decodeString(30445, 4212);
    cache[4623] = decodeString(30444, -1765);
    cache[4624] = decodeString(30451, -5746);
    cache[4625] = decodeString(30450, -13045);
    cache[4626] = decodeString(30449, -11324);
    cache[4627] = decodeString(30448, -17396);
    cache[4628] = decodeString(30455, 14921);
    cache[4629] = decodeString(30454, -30610);
    cache[4630] = decodeString(30453, 590);
    cache[4631] = decodeString(30452, -29862);
    cache[4632] = decodeString(30459, -11918);
    cache[4633] = decodeString(30458, -9172);
    cache[4634] = decodeString(30457, -7665);
    cache[4635] = decodeString(30456, 16941);
    cache[4636] = decodeString(30463, -5767);
    // The second argument -12937 here appears again for slot 4750. Second arguments can repeat
    // across slots, while first arguments never do, because XOR with a fixed key gives a different
    // result for every different slot.
    cache[4637] = decodeString(30462, -12937);
    cache[4638] = decodeString(30461, 31493);
    cache[4639] = decodeString(30460, 15007);
    // Slot 4640 (0x1220) opens the second run of 32 slots in the 0x12 range. Its first argument,
    // 0x76C3 = 30403, is 32 below the 30435 that opened the 4608 run.
    cache[4640] = decodeString(30403, -5755);
    cache[4641] = decodeString(30402, 25561);
    cache[4642] = decodeString(30401, -7519);
    cache[4643] = decodeString(30400, -32501);
    cache[4644] = decodeString(30407, -17414);
    cache[4645] = decodeString(30406, -16540);
    cache[4646] = decodeString(30405, 7963);
    cache[4647] = decodeString(30404, -1729);
    cache[4648] = decodeString(30411, 28498);
    cache[4649] = decodeString(30410, -27453);
    cache[4650] = decodeString(30409, 7178);
    cache[4651] = decodeString(30408, 30411);
    cache[4652] = decodeString(30415, 30402);
    cache[4653] = decodeString(30414, 22581);
    cache[4654] = decodeString(30413, 13118);
    cache[4655] = decodeString(30412, 25940);
    cache[4656] = decodeString(30419, -27358);
    cache[4657] = decodeString(30418, 14992);
    cache[4658] = decodeString(30417, -5374);
    cache[4659] = decodeString(30416, -1735);
    cache[4660] = decodeString(30423, -4104);
    cache[4661] = decodeString(30422, 18441);
    cache[4662] = decodeString(30421, -7147);
    cache[4663] = decodeString(30420, -12479);
    cache[4664] = decodeString(30427, -10995);
    cache[4665] = decodeString(30426, -24623);
    // The second argument -13872 is paired with 30425 here, and the same number is paired with
    // 30698 at slot 4873, so a second argument alone does not identify its slot.
    cache[4666] = decodeString(30425, -13872);
    cache[4667] = decodeString(30424, 20873);
    cache[4668] = decodeString(30431, 5766);
    cache[4669] = decodeString(30430, -18388);
    cache[4670] = decodeString(30429, -24442);
    cache[4671] = decodeString(30428, -3705);
    // Slot 4672 is 0x1240, and 0x1240 ^ 0x64E3 = 0x76A3 = 30371. That is again 32 below the
    // previous run start of 30403, so each run start in this 256-slot range steps down by 32.
    cache[4672] = decodeString(30371, -25600);
    cache[4673] = decodeString(30370, -20567);
    cache[4674] = decodeString(30369, -4927);
    cache[4675] = decodeString(30368, -30590);
    cache[4676] = decodeString(30375, 23359);
    cache[4677] = decodeString(30374, 14201);
    cache[4678] = decodeString(30373, -29989);
    cache[4679] = decodeString(30372, 31321);
    cache[4680] = decodeString(30379, 6659);
    cache[4681] = decodeString(30378, 9909);
    cache[4682] = decodeString(30377, -25964);
    cache[4683] = decodeString(30376, 10164);
    cache[4684] = decodeString(30383, 9839);
    cache[4685] = decodeString(30382, -22484);
    cache[4686] = decodeString(30381, -27485);
    cache[4687] = decodeString(30380, 3915);
    cache[4688] = decodeString(30387, 17766);
    cache[4689] = decodeString(30386, -21061);
    cache[4690] = decodeString(30385, -16539);
    cache[4691] = decodeString(30384, 15764);
    cache[4692] = decodeString(30391, -21231);
    cache[4693] = decodeString(30390, -16692);
    cache[4694] = decodeString(30389, -1950);
    cache[4695] = decodeString(30388, -28403);
    cache[4696] = decodeString(30395, 1881);
    cache[4697] = decodeString(30394, -16193);
    cache[4698] = decodeString(30393, 11024);
    cache[4699] = decodeString(30392, 28962);
    cache[4700] = decodeString(30399, -28852);
    cache[4701] = decodeString(30398, -10657);
    cache[4702] = decodeString(30397, -20740);
    cache[4703] = decodeString(30396, -2507);
    // Slot 4704 (0x1260) gets 0x7683 = 30339. Within the run, the first arguments go up by 4 from
    // one group of four to the next and down by 1 inside each group, so the run covers 30336 to
    // 30367 with no first argument used twice.
    cache[4704] = decodeString(30339, 32389);
    cache[4705] = decodeString(30338, 16640);
    cache[4706] = decodeString(30337, -27580);
    cache[4707] = decodeString(30336, 5392);
    cache[4708] = decodeString(30343, -3089);
    cache[4709] = decodeString(30342, 3511);
    cache[4710] = decodeString(30341, -24609);
    cache[4711] = decodeString(30340, 3775);
    cache[4712] = decodeString(30347, 10220);
    cache[4713] = decodeString(30346, -23653);
    cache[4714] = decodeString(30345, 14269);
    cache[4715] = decodeString(30344, -15118);
    cache[4716] = decodeString(30351, 16946);
    cache[4717] = decodeString(30350, -32446);
    cache[4718] = decodeString(30349, 21554);
    cache[4719] = decodeString(30348, 32538);
    cache[4720] = decodeString(30355, -4937);
    cache[4721] = decodeString(30354, 21518);
    cache[4722] = decodeString(30353, 30697);
    cache[4723] = decodeString(30352, 26661);
    cache[4724] = decodeString(30359, -6638);
    cache[4725] = decodeString(30358, -11411);
    cache[4726] = decodeString(30357, 8982);
    cache[4727] = decodeString(30356, -32339);
    cache[4728] = decodeString(30363, -30728);
    cache[4729] = decodeString(30362, 22359);
    cache[4730] = decodeString(30361, -30475);
    cache[4731] = decodeString(30360, -31386);
    cache[4732] = decodeString(30367, -12723);
    cache[4733] = decodeString(30366, -27493);
    cache[4734] = decodeString(30365, 6870);
    cache[4735] = decodeString(30364, 19011);
    // Slot 4736 is 0x1280, which gives 0x7663 = 30307. This is the fifth run in the 0x12 range.
    // Bit 7 of the slot is now set, and bit 7 of the key clears it, so the first arguments of this
    // run and the three after it lie below 30336.
    cache[4736] = decodeString(30307, -31708);
    cache[4737] = decodeString(30306, 29884);
    cache[4738] = decodeString(30305, 9699);
    cache[4739] = decodeString(30304, 4164);
    cache[4740] = decodeString(30311, -22316);
    cache[4741] = decodeString(30310, 9317);
    cache[4742] = decodeString(30309, 24274);
    cache[4743] = decodeString(30308, -30165);
    cache[4744] = decodeString(30315, 15466);
    cache[4745] = decodeString(30314, -26983);
    cache[4746] = decodeString(30313, 15514);
    cache[4747] = decodeString(30312, 631);
    cache[4748] = decodeString(30319, -30814);
    cache[4749] = decodeString(30318, -3272);
    // The second argument -12937 is repeated here from slot 4637, with a different first argument
    // (30317 here, 30462 there). Whatever decodeString does with the pair, the repetition sits in
    // the data and is not a copying slip between adjacent lines.
    cache[4750] = decodeString(30317, -12937);
    cache[4751] = decodeString(30316, -21961);
    cache[4752] = decodeString(30323, 15765);
    cache[4753] = decodeString(30322, -27129);
    cache[4754] = decodeString(30321, 5404);
    cache[4755] = decodeString(30320, -27079);
    cache[4756] = decodeString(30327, -11309);
    cache[4757] = decodeString(30326, -29704);
    cache[4758] = decodeString(30325, 925);
    cache[4759] = decodeString(30324, 18315);
    cache[4760] = decodeString(30331, -20991);
    cache[4761] = decodeString(30330, -22414);
    cache[4762] = decodeString(30329, -30600);
    cache[4763] = decodeString(30328, 28821);
    cache[4764] = decodeString(30335, 17631);
    cache[4765] = decodeString(30334, -9382);
    cache[4766] = decodeString(30333, 998);
    cache[4767] = decodeString(30332, -21398);
    // Slot 4768 (0x12A0) gets 0x7643 = 30275, 32 below the 30307 that opened the previous run.
    cache[4768] = decodeString(30275, -31284);
    cache[4769] = decodeString(30274, 3913);
    cache[4770] = decodeString(30273, -29858);
    cache[4771] = decodeString(30272, -9736);
    cache[4772] = decodeString(30279, -7438);
    cache[4773] = decodeString(30278, -22272);
    cache[4774] = decodeString(30277, -30849);
    cache[4775] = decodeString(30276, -471);
    cache[4776] = decodeString(30283, 14741);
    cache[4777] = decodeString(30282, -5262);
    cache[4778] = decodeString(30281, 32212);
    cache[4779] = decodeString(30280, 14611);
    cache[4780] = decodeString(30287, 25070);
    cache[4781] = decodeString(30286, -4772);
    cache[4782] = decodeString(30285, 2708);
    cache[4783] = decodeString(30284, 27677);
    cache[4784] = decodeString(30291, -24838);
    cache[4785] = decodeString(30290, -11566);
    cache[4786] = decodeString(30289, -26631);
    cache[4787] = decodeString(30288, 804);
    cache[4788] = decodeString(30295, -17698);
    cache[4789] = decodeString(30294, 17575);
    cache[4790] = decodeString(30293, -20719);
    cache[4791] = decodeString(30292, -18642);
    cache[4792] = decodeString(30299, 23817);
    cache[4793] = decodeString(30298, -19422);
    cache[4794] = decodeString(30297, -22507);
    cache[4795] = decodeString(30296, -31956);
    cache[4796] = decodeString(30303, 18030);
    cache[4797] = decodeString(30302, -13689);
    cache[4798] = decodeString(30301, 26162);
    cache[4799] = decodeString(30300, 30738);
    // Slot 4800 is 0x12C0 and gets 0x7623 = 30243. Only two runs remain in the 0x12 range, and
    // their starts continue the step of minus 32.
    cache[4800] = decodeString(30243, 3328);
    cache[4801] = decodeString(30242, 9460);
    cache[4802] = decodeString(30241, -27623);
    cache[4803] = decodeString(30240, -29205);
    cache[4804] = decodeString(30247, -18540);
    cache[4805] = decodeString(30246, -2250);
    cache[4806] = decodeString(30245, -26951);
    cache[4807] = decodeString(30244, -13793);
    cache[4808] = decodeString(30251, 9553);
    cache[4809] = decodeString(30250, 28884);
    cache[4810] = decodeString(30249, 20781);
    cache[4811] = decodeString(30248, 2712);
    cache[4812] = decodeString(30255, 6882);
    // The second argument -32711 on this line is the lowest in the method, and 32631 at slot 5122
    // is the highest. Every second argument shown fits the signed 16-bit range -32768 to 32767.
    cache[4813] = decodeString(30254, -32711);
    cache[4814] = decodeString(30253, 25611);
    cache[4815] = decodeString(30252, 2297);
    cache[4816] = decodeString(30259, 10207);
    cache[4817] = decodeString(30258, 5892);
    cache[4818] = decodeString(30257, -30911);
    cache[4819] = decodeString(30256, -8492);
    cache[4820] = decodeString(30263, 29199);
    cache[4821] = decodeString(30262, -17275);
    cache[4822] = decodeString(30261, -15695);
    cache[4823] = decodeString(30260, 16923);
    cache[4824] = decodeString(30267, 6131);
    cache[4825] = decodeString(30266, -7003);
    cache[4826] = decodeString(30265, 10945);
    cache[4827] = decodeString(30264, -32244);
    cache[4828] = decodeString(30271, 23591);
    cache[4829] = decodeString(30270, -16008);
    cache[4830] = decodeString(30269, -132);
    cache[4831] = decodeString(30268, 9095);
    // Slot 4832 is 0x12E0, so the XOR gives 0x7603 = 30211, the lowest run start in the 0x12
    // range. The next slot range moves the first arguments up again.
    cache[4832] = decodeString(30211, -4501);
    cache[4833] = decodeString(30210, -28180);
    cache[4834] = decodeString(30209, 12689);
    // Reverse check: 30208 is 0x7600, and 0x7600 ^ 0x64E3 = 0x12E3 = 4835, the slot on this line.
    cache[4835] = decodeString(30208, -11310);
    cache[4836] = decodeString(30215, -31120);
    cache[4837] = decodeString(30214, 19638);
    cache[4838] = decodeString(30213, -27887);
    cache[4839] = decodeString(30212, -6012);
    cache[4840] = decodeString(30219, -26883);
    cache[4841] = decodeString(30218, 13672);
    cache[4842] = decodeString(30217, -25849);
    cache[4843] = decodeString(30216, -24657);
    cache[4844] = decodeString(30223, -8763);
    cache[4845] = decodeString(30222, 19021);
    cache[4846] = decodeString(30221, 22951);
    cache[4847] = decodeString(30220, -3422);
    cache[4848] = decodeString(30227, 15674);
    cache[4849] = decodeString(30226, 31220);
    cache[4850] = decodeString(30225, 23969);
    cache[4851] = decodeString(30224, 17820);
    cache[4852] = decodeString(30231, 7773);
    cache[4853] = decodeString(30230, 8485);
    cache[4854] = decodeString(30229, 12308);
    cache[4855] = decodeString(30228, 4183);
    // The second argument 20462 here also appears with 28851 at slot 5200. As with the other
    // repeats, only the first argument ties a call to its slot.
    cache[4856] = decodeString(30235, 20462);
    cache[4857] = decodeString(30234, -28379);
    cache[4858] = decodeString(30233, -17770);
    cache[4859] = decodeString(30232, -4164);
    cache[4860] = decodeString(30239, -9760);
    cache[4861] = decodeString(30238, 25534);
    cache[4862] = decodeString(30237, 3503);
    cache[4863] = decodeString(30236, -18933);
    // Slot 4864 is 0x1300, and the first argument rises to 0x77E3 = 30691. That is exactly 256
    // above the 30435 that opened the 0x12 range at slot 4608, for the same byte reason given
    // there.
    cache[4864] = decodeString(30691, -16556);
    cache[4865] = decodeString(30690, 27955);
    cache[4866] = decodeString(30689, -12282);
    cache[4867] = decodeString(30688, -3388);
    cache[4868] = decodeString(30695, 2133);
    cache[4869] = decodeString(30694, 29691);
    cache[4870] = decodeString(30693, 675);
    cache[4871] = decodeString(30692, 15639);
    cache[4872] = decodeString(30699, -2076);
    // The second argument -13872 is repeated here from slot 4666, with first argument 30698 here
    // against 30425 there.
    cache[4873] = decodeString(30698, -13872);
    cache[4874] = decodeString(30697, -3824);
    cache[4875] = decodeString(30696, 9438);
    cache[4876] = decodeString(30703, -24046);
    cache[4877] = decodeString(30702, 2830);
    cache[4878] = decodeString(30701, -21545);
    cache[4879] = decodeString(30700, 1276);
    cache[4880] = decodeString(30707, -8754);
    cache[4881] = decodeString(30706, 17115);
    cache[4882] = decodeString(30705, -31928);
    cache[4883] = decodeString(30704, 12555);
    cache[4884] = decodeString(30711, -15019);
    cache[4885] = decodeString(30710, 21715);
    cache[4886] = decodeString(30709, 28100);
    cache[4887] = decodeString(30708, 21477);
    cache[4888] = decodeString(30715, 6392);
    cache[4889] = decodeString(30714, 14226);
    cache[4890] = decodeString(30713, 1468);
    cache[4891] = decodeString(30712, 19551);
    cache[4892] = decodeString(30719, 1228);
    cache[4893] = decodeString(30718, 10667);
    cache[4894] = decodeString(30717, -7655);
    cache[4895] = decodeString(30716, -2574);
    // Slot 4896 (0x1320) gets 0x77C3 = 30659, 32 below the 30691 that opened this 256-slot range.
    cache[4896] = decodeString(30659, -13030);
    cache[4897] = decodeString(30658, 30932);
    cache[4898] = decodeString(30657, -28840);
    cache[4899] = decodeString(30656, 14104);
    cache[4900] = decodeString(30663, -19789);
    cache[4901] = decodeString(30662, 24563);
    cache[4902] = decodeString(30661, -4130);
    cache[4903] = decodeString(30660, 7894);
    cache[4904] = decodeString(30667, -28328);
    cache[4905] = decodeString(30666, 6440);
    cache[4906] = decodeString(30665, 14502);
    cache[4907] = decodeString(30664, -22928);
    cache[4908] = decodeString(30671, 24187);
    cache[4909] = decodeString(30670, 28891);
    cache[4910] = decodeString(30669, 1602);
    cache[4911] = decodeString(30668, -7560);
    cache[4912] = decodeString(30675, 20498);
    cache[4913] = decodeString(30674, -13556);
    cache[4914] = decodeString(30673, 4331);
    cache[4915] = decodeString(30672, -9016);
    cache[4916] = decodeString(30679, -14671);
    cache[4917] = decodeString(30678, 19958);
    cache[4918] = decodeString(30677, -7754);
    cache[4919] = decodeString(30676, -3403);
    cache[4920] = decodeString(30683, -15934);
    cache[4921] = decodeString(30682, -20744);
    cache[4922] = decodeString(30681, 5845);
    cache[4923] = decodeString(30680, 19093);
    cache[4924] = decodeString(30687, 6833);
    cache[4925] = decodeString(30686, -24705);
    cache[4926] = decodeString(30685, -9957);
    cache[4927] = decodeString(30684, 10808);
    // Slot 4928 is 0x1340, and 0x1340 ^ 0x64E3 = 0x77A3 = 30627. The run covers 30624 to 30655,
    // each value once, in the order down 1 within each group of four and up 4 between groups.
    cache[4928] = decodeString(30627, -6539);
    cache[4929] = decodeString(30626, 25442);
    cache[4930] = decodeString(30625, -20229);
    cache[4931] = decodeString(30624, -30988);
    cache[4932] = decodeString(30631, -14955);
    cache[4933] = decodeString(30630, 24624);
    cache[4934] = decodeString(30629, 11610);
    cache[4935] = decodeString(30628, -14341);
    cache[4936] = decodeString(30635, -21854);
    cache[4937] = decodeString(30634, 4810);
    cache[4938] = decodeString(30633, -13586);
    cache[4939] = decodeString(30632, 9193);
    cache[4940] = decodeString(30639, 6921);
    cache[4941] = decodeString(30638, 8427);
    cache[4942] = decodeString(30637, 16592);
    cache[4943] = decodeString(30636, -16435);
    cache[4944] = decodeString(30643, -3249);
    cache[4945] = decodeString(30642, 16637);
    cache[4946] = decodeString(30641, 16809);
    cache[4947] = decodeString(30640, 1648);
    cache[4948] = decodeString(30647, -32343);
    cache[4949] = decodeString(30646, 22338);
    cache[4950] = decodeString(30645, 27031);
    cache[4951] = decodeString(30644, 29476);
    cache[4952] = decodeString(30651, -29801);
    cache[4953] = decodeString(30650, -23328);
    cache[4954] = decodeString(30649, 12966);
    cache[4955] = decodeString(30648, 27664);
    cache[4956] = decodeString(30655, 10538);
    cache[4957] = decodeString(30654, -26755);
    cache[4958] = decodeString(30653, -7793);
    cache[4959] = decodeString(30652, 8622);
    // Slot 4960 (0x1360) gets 0x7783 = 30595. After this run, the first argument of each run start
    // falls below 30592, because bit 7 of the slot becomes set and the key clears it.
    cache[4960] = decodeString(30595, -9170);
    cache[4961] = decodeString(30594, 31404);
    cache[4962] = decodeString(30593, -29961);
    cache[4963] = decodeString(30592, 29258);
    cache[4964] = decodeString(30599, -8721);
    cache[4965] = decodeString(30598, -17910);
    cache[4966] = decodeString(30597, -8790);
    cache[4967] = decodeString(30596, -16573);
    cache[4968] = decodeString(30603, 29306);
    cache[4969] = decodeString(30602, 24768);
    cache[4970] = decodeString(30601, 12711);
    cache[4971] = decodeString(30600, 7020);
    cache[4972] = decodeString(30607, -5316);
    cache[4973] = decodeString(30606, 11552);
    cache[4974] = decodeString(30605, 12066);
    cache[4975] = decodeString(30604, -20816);
    cache[4976] = decodeString(30611, 28166);
    cache[4977] = decodeString(30610, 11258);
    cache[4978] = decodeString(30609, -21779);
    cache[4979] = decodeString(30608, 27594);
    cache[4980] = decodeString(30615, 23135);
    cache[4981] = decodeString(30614, 16737);
    cache[4982] = decodeString(30613, -22184);
    cache[4983] = decodeString(30612, 22892);
    cache[4984] = decodeString(30619, -27207);
    cache[4985] = decodeString(30618, 11780);
    cache[4986] = decodeString(30617, 29618);
    cache[4987] = decodeString(30616, -26874);
    cache[4988] = decodeString(30623, 26585);
    cache[4989] = decodeString(30622, 28695);
    cache[4990] = decodeString(30621, -4791);
    cache[4991] = decodeString(30620, -6288);
    // Slot 4992 is 0x1380, giving 0x7763 = 30563. This fifth run of the 0x13 range mirrors the
    // fifth run of the 0x12 range, at slot 4736, which began 256 lower at 30307.
    cache[4992] = decodeString(30563, -14563);
    cache[4993] = decodeString(30562, 28828);
    cache[4994] = decodeString(30561, -12622);
    cache[4995] = decodeString(30560, -27635);
    cache[4996] = decodeString(30567, 4755);
    cache[4997] = decodeString(30566, 18568);
    cache[4998] = decodeString(30565, 12700);
    cache[4999] = decodeString(30564, -17183);
    cache[5000] = decodeString(30571, -25041);
    cache[5001] = decodeString(30570, -3811);
    cache[5002] = decodeString(30569, -16893);
    cache[5003] = decodeString(30568, -28416);
    cache[5004] = decodeString(30575, 22475);
    cache[5005] = decodeString(30574, -29251);
    cache[5006] = decodeString(30573, 10198);
    cache[5007] = decodeString(30572, 12042);
    cache[5008] = decodeString(30579, -6369);
    cache[5009] = decodeString(30578, -8098);
    cache[5010] = decodeString(30577, -84);
    cache[5011] = decodeString(30576, 18770);
    cache[5012] = decodeString(30583, 22047);
    cache[5013] = decodeString(30582, 4345);
    cache[5014] = decodeString(30581, -24928);
    cache[5015] = decodeString(30580, 1567);
    cache[5016] = decodeString(30587, 18115);
    cache[5017] = decodeString(30586, 31253);
    cache[5018] = decodeString(30585, -15106);
    cache[5019] = decodeString(30584, 3487);
    cache[5020] = decodeString(30591, 26846);
    cache[5021] = decodeString(30590, 13976);
    cache[5022] = decodeString(30589, 6117);
    cache[5023] = decodeString(30588, 19844);
    // Slot 5024 is 0x13A0 and gets 0x7743 = 30531, again 32 below the start of the run before.
    cache[5024] = decodeString(30531, 21470);
    cache[5025] = decodeString(30530, -6621);
    cache[5026] = decodeString(30529, -28450);
    cache[5027] = decodeString(30528, 32180);
    cache[5028] = decodeString(30535, -27077);
    cache[5029] = decodeString(30534, 15406);
    cache[5030] = decodeString(30533, -21170);
    cache[5031] = decodeString(30532, -25194);
    cache[5032] = decodeString(30539, 28433);
    cache[5033] = decodeString(30538, 29568);
    cache[5034] = decodeString(30537, -585);
    cache[5035] = decodeString(30536, -32321);
    cache[5036] = decodeString(30543, 12353);
    cache[5037] = decodeString(30542, 24028);
    cache[5038] = decodeString(30541, 18095);
    cache[5039] = decodeString(30540, -22829);
    cache[5040] = decodeString(30547, 4295);
    cache[5041] = decodeString(30546, 22345);
    cache[5042] = decodeString(30545, -30944);
    cache[5043] = decodeString(30544, 24368);
    cache[5044] = decodeString(30551, -29783);
    cache[5045] = decodeString(30550, 3766);
    cache[5046] = decodeString(30549, 11216);
    cache[5047] = decodeString(30548, 24279);
    cache[5048] = decodeString(30555, 7283);
    cache[5049] = decodeString(30554, -12049);
    cache[5050] = decodeString(30553, 14299);
    cache[5051] = decodeString(30552, -22931);
    cache[5052] = decodeString(30559, -24703);
    cache[5053] = decodeString(30558, -3667);
    cache[5054] = decodeString(30557, -25995);
    cache[5055] = decodeString(30556, 9063);
    // Slot 5056 (0x13C0) gets 0x7723 = 30499, the next step of minus 32 from 30531.
    cache[5056] = decodeString(30499, -20209);
    cache[5057] = decodeString(30498, 15459);
    cache[5058] = decodeString(30497, -21844);
    cache[5059] = decodeString(30496, 1017);
    cache[5060] = decodeString(30503, 24731);
    cache[5061] = decodeString(30502, 1375);
    cache[5062] = decodeString(30501, 19764);
    cache[5063] = decodeString(30500, -17779);
    cache[5064] = decodeString(30507, 27029);
    cache[5065] = decodeString(30506, -18900);
    cache[5066] = decodeString(30505, -27161);
    cache[5067] = decodeString(30504, -18610);
    cache[5068] = decodeString(30511, 29055);
    cache[5069] = decodeString(30510, 330);
    cache[5070] = decodeString(30509, -24844);
    cache[5071] = decodeString(30508, 22758);
    cache[5072] = decodeString(30515, -18770);
    cache[5073] = decodeString(30514, 24773);
    cache[5074] = decodeString(30513, -7721);
    cache[5075] = decodeString(30512, -27444);
    cache[5076] = decodeString(30519, 7160);
    cache[5077] = decodeString(30518, 32515);
    cache[5078] = decodeString(30517, -31537);
    cache[5079] = decodeString(30516, 3474);
    cache[5080] = decodeString(30523, 3336);
    cache[5081] = decodeString(30522, 16984);
    cache[5082] = decodeString(30521, 25560);
    cache[5083] = decodeString(30520, -12916);
    cache[5084] = decodeString(30527, -22143);
    cache[5085] = decodeString(30526, -18486);
    cache[5086] = decodeString(30525, -22791);
    cache[5087] = decodeString(30524, -1000);
    // Slot 5088 is 0x13E0, giving 0x7703 = 30467, the last run of the 0x13 range. The run ends at
    // slot 5119 with 30492.
    cache[5088] = decodeString(30467, -30097);
    cache[5089] = decodeString(30466, 9382);
    cache[5090] = decodeString(30465, -17514);
    // Reverse check: 30464 is 0x7700, and 0x7700 ^ 0x64E3 = 0x13E3 = 5091, the slot on this line.
    cache[5091] = decodeString(30464, -18231);
    cache[5092] = decodeString(30471, 8093);
    cache[5093] = decodeString(30470, 28934);
    cache[5094] = decodeString(30469, -9376);
    cache[5095] = decodeString(30468, -12336);
    cache[5096] = decodeString(30475, 2450);
    cache[5097] = decodeString(30474, 2034);
    cache[5098] = decodeString(30473, -18025);
    cache[5099] = decodeString(30472, -1844);
    cache[5100] = decodeString(30479, -16166);
    cache[5101] = decodeString(30478, 1322);
    cache[5102] = decodeString(30477, 10096);
    cache[5103] = decodeString(30476, 32215);
    cache[5104] = decodeString(30483, 32143);
    cache[5105] = decodeString(30482, 29019);
    cache[5106] = decodeString(30481, 3333);
    cache[5107] = decodeString(30480, -28069);
    cache[5108] = decodeString(30487, -5911);
    cache[5109] = decodeString(30486, -16082);
    cache[5110] = decodeString(30485, -29233);
    cache[5111] = decodeString(30484, 31663);
    cache[5112] = decodeString(30491, -21673);
    cache[5113] = decodeString(30490, 19398);
    cache[5114] = decodeString(30489, 228);
    cache[5115] = decodeString(30488, 17052);
    cache[5116] = decodeString(30495, 12319);
    cache[5117] = decodeString(30494, 12250);
    cache[5118] = decodeString(30493, 1192);
    cache[5119] = decodeString(30492, -24602);
    // Slot 5120 is 0x1400. The slot's high byte goes from 0x13 to 0x14, which sets bit 2 of that
    // byte, and bit 2 of the key byte 0x64 is also set, so the first argument's high byte falls
    // from 0x77 to 0x70. The result, 0x70E3 = 28899, lies 1593 below the 30492 on the line above.
    cache[5120] = decodeString(28899, -15137);
    cache[5121] = decodeString(28898, 21880);
    cache[5122] = decodeString(28897, 32631);
    cache[5123] = decodeString(28896, 13556);
    cache[5124] = decodeString(28903, 1939);
    cache[5125] = decodeString(28902, -32539);
    cache[5126] = decodeString(28901, -6825);
    cache[5127] = decodeString(28900, 12833);
    cache[5128] = decodeString(28907, 15399);
    cache[5129] = decodeString(28906, 29982);
    cache[5130] = decodeString(28905, 28946);
    cache[5131] = decodeString(28904, 107);
    cache[5132] = decodeString(28911, -17419);
    cache[5133] = decodeString(28910, 23538);
    cache[5134] = decodeString(28909, -12345);
    cache[5135] = decodeString(28908, -19900);
    cache[5136] = decodeString(28915, -32395);
    cache[5137] = decodeString(28914, -3492);
    cache[5138] = decodeString(28913, 3179);
    cache[5139] = decodeString(28912, -3843);
    cache[5140] = decodeString(28919, -4528);
    cache[5141] = decodeString(28918, 9017);
    cache[5142] = decodeString(28917, -1050);
    cache[5143] = decodeString(28916, 2890);
    cache[5144] = decodeString(28923, 8909);
    cache[5145] = decodeString(28922, -8558);
    cache[5146] = decodeString(28921, 10778);
    cache[5147] = decodeString(28920, -31134);
    cache[5148] = decodeString(28927, -8922);
    cache[5149] = decodeString(28926, -15946);
    cache[5150] = decodeString(28925, 23015);
    cache[5151] = decodeString(28924, 22021);
    // Slot 5152 (0x1420) gets 0x70C3 = 28867. Inside the 0x14 range the run starts step down by 32
    // again: 28899, then 28867.
    cache[5152] = decodeString(28867, -3062);
    cache[5153] = decodeString(28866, -28152);
    cache[5154] = decodeString(28865, 7341);
    // The second argument -10901 here recurs at slot 5464, paired there with 29115 instead of
    // 28864.
    cache[5155] = decodeString(28864, -10901);
    cache[5156] = decodeString(28871, 21261);
    cache[5157] = decodeString(28870, 6601);
    // The second argument 4183 here is the same as at slot 4855, where the first argument is
    // 30228; first arguments stay distinct even when second arguments match.
    cache[5158] = decodeString(28869, 4183);
    cache[5159] = decodeString(28868, 17384);
    cache[5160] = decodeString(28875, -4406);
    // The second argument -4039 here appears again at slot 5456, paired there with 29107.
    cache[5161] = decodeString(28874, -4039);
    cache[5162] = decodeString(28873, 14965);
    cache[5163] = decodeString(28872, -23980);
    cache[5164] = decodeString(28879, 15789);
    cache[5165] = decodeString(28878, -9811);
    cache[5166] = decodeString(28877, 23150);
    cache[5167] = decodeString(28876, 427);
    cache[5168] = decodeString(28883, 2871);
    cache[5169] = decodeString(28882, -5804);
    cache[5170] = decodeString(28881, 29500);
    cache[5171] = decodeString(28880, -23013);
    cache[5172] = decodeString(28887, -1124);
    cache[5173] = decodeString(28886, 30837);
    cache[5174] = decodeString(28885, 8755);
    cache[5175] = decodeString(28884, -16151);
    cache[5176] = decodeString(28891, 4665);
    cache[5177] = decodeString(28890, 18688);
    cache[5178] = decodeString(28889, 25164);
    cache[5179] = decodeString(28888, 1308);
    cache[5180] = decodeString(28895, -1374);
    cache[5181] = decodeString(28894, -22914);
    cache[5182] = decodeString(28893, 31800);
    cache[5183] = decodeString(28892, 1798);
    // Slot 5184 is 0x1440, and 0x1440 ^ 0x64E3 = 0x70A3 = 28835.
    cache[5184] = decodeString(28835, 26031);
    cache[5185] = decodeString(28834, 25154);
    cache[5186] = decodeString(28833, -26291);
    cache[5187] = decodeString(28832, 7419);
    cache[5188] = decodeString(28839, -7991);
    cache[5189] = decodeString(28838, 1549);
    cache[5190] = decodeString(28837, 14683);
    cache[5191] = decodeString(28836, -6584);
    cache[5192] = decodeString(28843, 7114);
    cache[5193] = decodeString(28842, -18671);
    cache[5194] = decodeString(28841, -31411);
    cache[5195] = decodeString(28840, -15026);
    cache[5196] = decodeString(28847, -16640);
    cache[5197] = decodeString(28846, 31481);
    cache[5198] = decodeString(28845, -2968);
    cache[5199] = decodeString(28844, 5473);
    // The second argument 20462 here repeats the one paired with 30235 at slot 4856.
    cache[5200] = decodeString(28851, 20462);
    cache[5201] = decodeString(28850, 18000);
    cache[5202] = decodeString(28849, 16426);
    cache[5203] = decodeString(28848, 26554);
    cache[5204] = decodeString(28855, 18502);
    cache[5205] = decodeString(28854, -28684);
    cache[5206] = decodeString(28853, 3434);
    cache[5207] = decodeString(28852, -18166);
    cache[5208] = decodeString(28859, -28985);
    cache[5209] = decodeString(28858, 26239);
    cache[5210] = decodeString(28857, -8746);
    cache[5211] = decodeString(28856, -22717);
    cache[5212] = decodeString(28863, 30460);
    cache[5213] = decodeString(28862, -30090);
    cache[5214] = decodeString(28861, -26342);
    cache[5215] = decodeString(28860, 30812);
    // Slot 5216 (0x1460) gets 0x7083 = 28803. The run covers 28800 to 28831.
    cache[5216] = decodeString(28803, 25624);
    cache[5217] = decodeString(28802, -18730);
    cache[5218] = decodeString(28801, -10775);
    // Reverse check: 28800 is 0x7080, and 0x7080 ^ 0x64E3 = 0x1463 = 5219, the slot on this line.
    cache[5219] = decodeString(28800, 19323);
    cache[5220] = decodeString(28807, 24391);
    cache[5221] = decodeString(28806, 16485);
    cache[5222] = decodeString(28805, -25555);
    cache[5223] = decodeString(28804, 27286);
    cache[5224] = decodeString(28811, 15419);
    cache[5225] = decodeString(28810, -29802);
    cache[5226] = decodeString(28809, 17446);
    cache[5227] = decodeString(28808, -1027);
    cache[5228] = decodeString(28815, -11976);
    cache[5229] = decodeString(28814, -27129);
    cache[5230] = decodeString(28813, -3270);
    cache[5231] = decodeString(28812, -26921);
    cache[5232] = decodeString(28819, -22305);
    cache[5233] = decodeString(28818, 16393);
    cache[5234] = decodeString(28817, 18992);
    cache[5235] = decodeString(28816, 27698);
    cache[5236] = decodeString(28823, 30369);
    cache[5237] = decodeString(28822, 16030);
    cache[5238] = decodeString(28821, -32451);
    cache[5239] = decodeString(28820, -25954);
    cache[5240] = decodeString(28827, -21624);
    cache[5241] = decodeString(28826, 29366);
    cache[5242] = decodeString(28825, 16105);
    cache[5243] = decodeString(28824, 502);
    cache[5244] = decodeString(28831, 3651);
    cache[5245] = decodeString(28830, 1724);
    cache[5246] = decodeString(28829, -17367);
    cache[5247] = decodeString(28828, 15011);
    // Slot 5248 is 0x1480, giving 0x7063 = 28771. Bit 7 of the slot is set from here to the end of
    // the 0x14 range, so these four runs use first arguments below 28800.
    cache[5248] = decodeString(28771, -1505);
    cache[5249] = decodeString(28770, -15492);
    cache[5250] = decodeString(28769, 11520);
    cache[5251] = decodeString(28768, 21510);
    cache[5252] = decodeString(28775, -18819);
    cache[5253] = decodeString(28774, 17587);
    cache[5254] = decodeString(28773, -5790);
    cache[5255] = decodeString(28772, 23992);
    cache[5256] = decodeString(28779, 15205);
    cache[5257] = decodeString(28778, -14450);
    cache[5258] = decodeString(28777, 32556);
    cache[5259] = decodeString(28776, 13911);
    cache[5260] = decodeString(28783, -32299);
    cache[5261] = decodeString(28782, -6051);
    cache[5262] = decodeString(28781, 30890);
    cache[5263] = decodeString(28780, -31825);
    cache[5264] = decodeString(28787, -26813);
    cache[5265] = decodeString(28786, 29160);
    cache[5266] = decodeString(28785, -31210);
    cache[5267] = decodeString(28784, 21246);
    cache[5268] = decodeString(28791, -20260);
    cache[5269] = decodeString(28790, 15105);
    cache[5270] = decodeString(28789, 11504);
    cache[5271] = decodeString(28788, -883);
    cache[5272] = decodeString(28795, -16724);
    cache[5273] = decodeString(28794, 2197);
    cache[5274] = decodeString(28793, -14780);
    cache[5275] = decodeString(28792, 16908);
    cache[5276] = decodeString(28799, 13098);
    cache[5277] = decodeString(28798, 4354);
    cache[5278] = decodeString(28797, 13372);
    cache[5279] = decodeString(28796, -23060);
    // Slot 5280 (0x14A0) gets 0x7043 = 28739, 32 below the 28771 that opened the run before.
    cache[5280] = decodeString(28739, -6583);
    cache[5281] = decodeString(28738, 12400);
    cache[5282] = decodeString(28737, 5984);
    cache[5283] = decodeString(28736, 25105);
    cache[5284] = decodeString(28743, 10333);
    cache[5285] = decodeString(28742, -20187);
    cache[5286] = decodeString(28741, -29299);
    cache[5287] = decodeString(28740, 4684);
    cache[5288] = decodeString(28747, 23325);
    cache[5289] = decodeString(28746, 5092);
    cache[5290] = decodeString(28745, 8188);
    cache[5291] = decodeString(28744, 3985);
    cache[5292] = decodeString(28751, -13405);
    cache[5293] = decodeString(28750, 5656);
    cache[5294] = decodeString(28749, 30195);
    cache[5295] = decodeString(28748, 28117);
    cache[5296] = decodeString(28755, -6123);
    cache[5297] = decodeString(28754, -4866);
    cache[5298] = decodeString(28753, 32307);
    cache[5299] = decodeString(28752, -6021);
    cache[5300] = decodeString(28759, 1070);
    cache[5301] = decodeString(28758, 26277);
    cache[5302] = decodeString(28757, 10580);
    cache[5303] = decodeString(28756, -17389);
    cache[5304] = decodeString(28763, 26752);
    cache[5305] = decodeString(28762, 14736);
    cache[5306] = decodeString(28761, -16101);
    cache[5307] = decodeString(28760, -14883);
    cache[5308] = decodeString(28767, -27746);
    cache[5309] = decodeString(28766, 18966);
    cache[5310] = decodeString(28765, -27136);
    cache[5311] = decodeString(28764, 31397);
    // Slot 5312 is 0x14C0, and 0x14C0 ^ 0x64E3 = 0x7023 = 28707.
    cache[5312] = decodeString(28707, -7846);
    cache[5313] = decodeString(28706, 8948);
    cache[5314] = decodeString(28705, 28734);
    cache[5315] = decodeString(28704, 2048);
    cache[5316] = decodeString(28711, 30274);
    cache[5317] = decodeString(28710, 30696);
    cache[5318] = decodeString(28709, -26605);
    cache[5319] = decodeString(28708, 8608);
    cache[5320] = decodeString(28715, -16176);
    cache[5321] = decodeString(28714, 23886);
    cache[5322] = decodeString(28713, -22685);
    cache[5323] = decodeString(28712, 11582);
    cache[5324] = decodeString(28719, 29734);
    cache[5325] = decodeString(28718, -21060);
    cache[5326] = decodeString(28717, 21400);
    cache[5327] = decodeString(28716, -6981);
    cache[5328] = decodeString(28723, -3300);
    cache[5329] = decodeString(28722, 28694);
    cache[5330] = decodeString(28721, -21227);
    cache[5331] = decodeString(28720, -31440);
    cache[5332] = decodeString(28727, 26552);
    cache[5333] = decodeString(28726, 31928);
    cache[5334] = decodeString(28725, -22332);
    cache[5335] = decodeString(28724, 16918);
    cache[5336] = decodeString(28731, 20262);
    cache[5337] = decodeString(28730, 18036);
    cache[5338] = decodeString(28729, -23084);
    cache[5339] = decodeString(28728, 24002);
    cache[5340] = decodeString(28735, -19831);
    cache[5341] = decodeString(28734, -3039);
    cache[5342] = decodeString(28733, -4387);
    cache[5343] = decodeString(28732, 24185);
    // Slot 5344 is 0x14E0, giving 0x7003 = 28675, the lowest run start in the method. The run
    // reaches down to 28672 at slot 5347, the smallest first argument anywhere in the method.
    cache[5344] = decodeString(28675, 29013);
    cache[5345] = decodeString(28674, -32540);
    cache[5346] = decodeString(28673, -9638);
    // Reverse check: 28672 is 0x7000, and 0x7000 ^ 0x64E3 = 0x14E3 = 5347, the slot on this line.
    cache[5347] = decodeString(28672, -427);
    cache[5348] = decodeString(28679, -19407);
    cache[5349] = decodeString(28678, -21640);
    cache[5350] = decodeString(28677, -15343);
    cache[5351] = decodeString(28676, -1812);
    cache[5352] = decodeString(28683, -32255);
    cache[5353] = decodeString(28682, -5899);
    cache[5354] = decodeString(28681, 22675);
    cache[5355] = decodeString(28680, 20746);
    cache[5356] = decodeString(28687, 19580);
    cache[5357] = decodeString(28686, 29749);
    cache[5358] = decodeString(28685, 6572);
    cache[5359] = decodeString(28684, 4283);
    cache[5360] = decodeString(28691, 22611);
    cache[5361] = decodeString(28690, -6377);
    cache[5362] = decodeString(28689, 5215);
    cache[5363] = decodeString(28688, -1620);
    cache[5364] = decodeString(28695, -23220);
    cache[5365] = decodeString(28694, -8226);
    cache[5366] = decodeString(28693, -29638);
    cache[5367] = decodeString(28692, 6098);
    cache[5368] = decodeString(28699, 22209);
    cache[5369] = decodeString(28698, -27251);
    cache[5370] = decodeString(28697, -26359);
    cache[5371] = decodeString(28696, 1004);
    cache[5372] = decodeString(28703, -28021);
    cache[5373] = decodeString(28702, 24395);
    cache[5374] = decodeString(28701, 22327);
    cache[5375] = decodeString(28700, -8301);
    // Slot 5376 is 0x1500. The high byte goes from 0x14 to 0x15, and since 0x64 leaves bit 0 of
    // that byte unflipped, the first argument's high byte goes from 0x70 to 0x71. The first
    // argument is 0x71E3 = 29155, 256 above the 28899 that opened the 0x14 range.
    cache[5376] = decodeString(29155, -4425);
    cache[5377] = decodeString(29154, 17268);
    cache[5378] = decodeString(29153, -13348);
    cache[5379] = decodeString(29152, -25185);
    cache[5380] = decodeString(29159, -25224);
    cache[5381] = decodeString(29158, 27150);
    cache[5382] = decodeString(29157, 18723);
    cache[5383] = decodeString(29156, -28534);
    cache[5384] = decodeString(29163, -1760);
    cache[5385] = decodeString(29162, -10592);
    cache[5386] = decodeString(29161, 7695);
    cache[5387] = decodeString(29160, 8237);
    cache[5388] = decodeString(29167, 4307);
    cache[5389] = decodeString(29166, 24468);
    cache[5390] = decodeString(29165, 19933);
    cache[5391] = decodeString(29164, 13946);
    cache[5392] = decodeString(29171, 16870);
    cache[5393] = decodeString(29170, 18372);
    cache[5394] = decodeString(29169, -21897);
    cache[5395] = decodeString(29168, 4359);
    cache[5396] = decodeString(29175, -3884);
    cache[5397] = decodeString(29174, 23793);
    cache[5398] = decodeString(29173, 21916);
    cache[5399] = decodeString(29172, -23386);
    cache[5400] = decodeString(29179, -22653);
    cache[5401] = decodeString(29178, 26221);
    cache[5402] = decodeString(29177, 22777);
    cache[5403] = decodeString(29176, 31040);
    cache[5404] = decodeString(29183, -1194);
    cache[5405] = decodeString(29182, 28297);
    cache[5406] = decodeString(29181, 2594);
    cache[5407] = decodeString(29180, -1664);
    // Slot 5408 (0x1520) gets 0x71C3 = 29123, 32 below 29155.
    cache[5408] = decodeString(29123, 30646);
    cache[5409] = decodeString(29122, -14119);
    cache[5410] = decodeString(29121, 32521);
    cache[5411] = decodeString(29120, -14126);
    cache[5412] = decodeString(29127, 23766);
    cache[5413] = decodeString(29126, -4824);
    cache[5414] = decodeString(29125, -32023);
    cache[5415] = decodeString(29124, 16736);
    cache[5416] = decodeString(29131, -16394);
    cache[5417] = decodeString(29130, 302);
    cache[5418] = decodeString(29129, -26423);
    cache[5419] = decodeString(29128, 5406);
    cache[5420] = decodeString(29135, 15061);
    cache[5421] = decodeString(29134, 20368);
    cache[5422] = decodeString(29133, 7890);
    cache[5423] = decodeString(29132, -26996);
    cache[5424] = decodeString(29139, -7561);
    cache[5425] = decodeString(29138, -14641);
    cache[5426] = decodeString(29137, -893);
    cache[5427] = decodeString(29136, -10237);
    cache[5428] = decodeString(29143, 20641);
    cache[5429] = decodeString(29142, -16225);
    cache[5430] = decodeString(29141, 30594);
    cache[5431] = decodeString(29140, 20031);
    cache[5432] = decodeString(29147, 10251);
    cache[5433] = decodeString(29146, -19730);
    cache[5434] = decodeString(29145, -6972);
    cache[5435] = decodeString(29144, 27042);
    cache[5436] = decodeString(29151, 13193);
    cache[5437] = decodeString(29150, 13690);
    cache[5438] = decodeString(29149, 27929);
    cache[5439] = decodeString(29148, 21684);
    // Slot 5440 is 0x1540, and 0x1540 ^ 0x64E3 = 0x71A3 = 29091.
    cache[5440] = decodeString(29091, -406);
    cache[5441] = decodeString(29090, -547);
    cache[5442] = decodeString(29089, 30870);
    cache[5443] = decodeString(29088, 18454);
    cache[5444] = decodeString(29095, -25116);
    cache[5445] = decodeString(29094, -31474);
    cache[5446] = decodeString(29093, -3586);
    cache[5447] = decodeString(29092, -15249);
    cache[5448] = decodeString(29099, -12477);
    cache[5449] = decodeString(29098, -15096);
    cache[5450] = decodeString(29097, -30834);
    cache[5451] = decodeString(29096, 11232);
    cache[5452] = decodeString(29103, 15736);
    cache[5453] = decodeString(29102, 18042);
    cache[5454] = decodeString(29101, -1317);
    cache[5455] = decodeString(29100, -12371);
    // The second argument -4039 here matches slot 5161, whose first argument is 28874.
    cache[5456] = decodeString(29107, -4039);
    cache[5457] = decodeString(29106, -20584);
    cache[5458] = decodeString(29105, -5796);
    cache[5459] = decodeString(29104, 4995);
    cache[5460] = decodeString(29111, 28157);
    cache[5461] = decodeString(29110, -25043);
    cache[5462] = decodeString(29109, -18325);
    cache[5463] = decodeString(29108, 14050);
    // The second argument -10901 here matches slot 5155, whose first argument is 28864.
    cache[5464] = decodeString(29115, -10901);
    cache[5465] = decodeString(29114, -23565);
    cache[5466] = decodeString(29113, 17207);
    cache[5467] = decodeString(29112, 4102);
    cache[5468] = decodeString(29119, -5947);
    cache[5469] = decodeString(29118, -13853);
    cache[5470] = decodeString(29117, 8576);
    cache[5471] = decodeString(29116, 695);
    // Slot 5472 (0x1560) gets 0x7183 = 29059. This is the last run before bit 7 of the slot turns
    // on in the 0x15 range.
    cache[5472] = decodeString(29059, 3742);
    cache[5473] = decodeString(29058, -21837);
    cache[5474] = decodeString(29057, 18878);
    // Reverse check: 29056 is 0x7180, and 0x7180 ^ 0x64E3 = 0x1563 = 5475, the slot on this line.
    cache[5475] = decodeString(29056, -25550);
    cache[5476] = decodeString(29063, 2166);
    cache[5477] = decodeString(29062, 13577);
    cache[5478] = decodeString(29061, 8493);
    cache[5479] = decodeString(29060, -2287);
    cache[5480] = decodeString(29067, -6808);
    cache[5481] = decodeString(29066, -18088);
    cache[5482] = decodeString(29065, -2742);
    cache[5483] = decodeString(29064, -11337);
    cache[5484] = decodeString(29071, -8197);
    cache[5485] = decodeString(29070, -29679);
    cache[5486] = decodeString(29069, -28016);
    cache[5487] = decodeString(29068, -28082);
    cache[5488] = decodeString(29075, -20013);
    cache[5489] = decodeString(29074, -32448);
    cache[5490] = decodeString(29073, -23456);
    cache[5491] = decodeString(29072, 22690);
    cache[5492] = decodeString(29079, 27642);
    cache[5493] = decodeString(29078, -32692);
    cache[5494] = decodeString(29077, -21202);
    cache[5495] = decodeString(29076, 17924);
    cache[5496] = decodeString(29083, -23092);
    cache[5497] = decodeString(29082, -6615);
    cache[5498] = decodeString(29081, -2827);
    cache[5499] = decodeString(29080, -1406);
    cache[5500] = decodeString(29087, 14918);
    cache[5501] = decodeString(29086, 18981);
    cache[5502] = decodeString(29085, -25854);
    cache[5503] = decodeString(29084, 8232);
    // Slot 5504 is 0x1580, giving 0x7163 = 29027. The run covers 29024 to 29055, in the same
    // pattern of down 1 within each group of four and up 4 between groups.
    cache[5504] = decodeString(29027, -21171);
    cache[5505] = decodeString(29026, 9594);
    cache[5506] = decodeString(29025, 30213);
    cache[5507] = decodeString(29024, 9042);
    cache[5508] = decodeString(29031, -17849);
    cache[5509] = decodeString(29030, -19942);
    cache[5510] = decodeString(29029, -2892);
    cache[5511] = decodeString(29028, 20086);
    cache[5512] = decodeString(29035, -6924);
    cache[5513] = decodeString(29034, 11584);
    cache[5514] = decodeString(29033, -3482);
    cache[5515] = decodeString(29032, 23180);
    cache[5516] = decodeString(29039, -9635);
    cache[5517] = decodeString(29038, 23755);
    cache[5518] = decodeString(29037, 5835);
    cache[5519] = decodeString(29036, 18374);
    cache[5520] = decodeString(29043, -20012);
    cache[5521] = decodeString(29042, -16032);
    cache[5522] = decodeString(29041, 5797);
    cache[5523] = decodeString(29040, -3063);
    cache[5524] = decodeString(29047, 32291);
    cache[5525] = decodeString(29046, 28884);
    cache[5526] = decodeString(29045, 17714);
    cache[5527] = decodeString(29044, -5270);
    cache[5528] = decodeString(29051, -24622);
    cache[5529] = decodeString(29050, -3909);
    cache[5530] = decodeString(29049, -15223);
    cache[5531] = decodeString(29048, -17498);
    cache[5532] = decodeString(29055, 22689);
    cache[5533] = decodeString(29054, -32552);
    cache[5534] = decodeString(29053, -18890);
    cache[5535] = decodeString(29052, -29867);
    // Slot 5536 (0x15A0) gets 0x7143 = 28995. Only five slots of this run are filled, 5536 through
    // 5540, so the fill stops partway through the run, just as it began partway through a group of
    // four at slot 4518.
    cache[5536] = decodeString(28995, 1361);
    cache[5537] = decodeString(28994, -16084);
    cache[5538] = decodeString(28993, -14586);
    cache[5539] = decodeString(28992, 29710);
    // The last store: slot 5540 is 0x15A4, and 0x15A4 ^ 0x64E3 = 0x7147 = 28999. Slot 5540 is the
    // highest index written, which is why cache needs a length of at least 5541. If any earlier
    // call threw, this slot and every slot between that call and here keep whatever they held
    // before the method ran.
    cache[5540] = decodeString(28999, -18862);
  }

}
