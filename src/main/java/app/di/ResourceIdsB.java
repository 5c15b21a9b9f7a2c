package app.di;

/**
 * Holds int identifiers as public static fields. The class is abstract and declares no members
 * beyond these, so it is never instantiated and is only read through its statics.
 */
public abstract class ResourceIdsB {
    public static int a = 2131558428;
    public static int b = 2131558429;
    public static int c = 2131558430;
    public static int d = 2131558431;
    public static int e = 2131558432;
    public static int f = 2131558433;
    public static int g = 2131558434;
    public static int h = 2131558435;
    public static int i = 2131558436;
    public static int j = 2131558437;
    public static int k = 2131558439;
    public static int l = 2131558440;
    public static int m = 2131558441;
    public static int n = 2131558442;
    public static int o = 2131558443;
    public static int p = 2131558444;
    public static int q = 2131558445;
    public static int r = 2131558446;
    public static int s = 2131558447;
    public static int t = 2131558448;
    public static int u = 2131558449;
    public static int v = 2131558450;
    public static int w = 2131558451;
    public static int x = 2131558452;
    public static int y = 2131558453;
    public static int z = 2131558454;
    public static int A = 2131558455;
    public static int B = 2131558456;
    public static int C = 2131558457;
    public static int D = 2131558458;
    public static int E = 2131558459;
    public static int F = 2131558460;
    public static int G = 2131558461;
    public static int H = 2131558462;
    public static int I = 2131558463;
    public static int J = 2131558464;
    public static int K = 2131558465;
    public static int L = 2131558466;
    public static int M = 2131558467;
    public static int N = 2131558468;
    public static int O = 2131558469;
    public static int P = 2131558470;
    public static int Q = 2131558471;
    public static int R = 2131558472;
    public static int S = 2131558473;
    public static int T = 2131558474;
    public static int U = 2131558475;
    public static int V = 2131558476;
    public static int W = 2131558477;
    public static int X = 2131558478;
    /**
     * The gap here runs from 2131558478 to 2131558495, so 16 values in between have no field in
     * this class.
     */
    public static int Y = 2131558495;
    public static int Z = 2131558496;
    public static int a0 = 2131558497;
    public static int b0 = 2131558498;
    public static int c0 = 2131558499;
    public static int d0 = 2131558500;
    public static int e0 = 2131558501;
    public static int f0 = 2131558502;
    public static int g0 = 2131558503;
    public static int h0 = 2131558504;
    public static int i0 = 2131558505;
    public static int j0 = 2131558506;
    public static int k0 = 2131558507;
    public static int l0 = 2131558508;
    public static int m0 = 2131558509;
    public static int n0 = 2131558510;
    public static int o0 = 2131558511;
    public static int p0 = 2131558512;
    /**
     * Another gap: p0 is 2131558512 and q0 is 2131558523.
     */
    public static int q0 = 2131558523;
    public static int r0 = 2131558524;
    public static int s0 = 2131558525;
    public static int t0 = 2131558526;
    public static int u0 = 2131558527;
    public static int v0 = 2131558529;
    public static int w0 = 2131558530;
    public static int x0 = 2131558531;
    public static int y0 = 2131558532;
    public static int z0 = 2131558533;
    public static int A0 = 2131558534;
    public static int B0 = 2131558535;
    public static int C0 = 2131558539;
    public static int D0 = 2131558540;
    public static int E0 = 2131558541;
    public static int F0 = 2131558542;
    public static int G0 = 2131558543;
    public static int H0 = 2131558544;
    public static int I0 = 2131558545;
    public static int J0 = 2131558546;
    public static int K0 = 2131558547;
    public static int L0 = 2131558548;
    public static int M0 = 2131558549;
    public static int N0 = 2131558550;
    public static int O0 = 2131558551;
    public static int P0 = 2131558552;
    public static int Q0 = 2131558553;
    public static int R0 = 2131558554;
    public static int S0 = 2131558555;
    public static int T0 = 2131558556;
    public static int U0 = 2131558557;
    public static int V0 = 2131558558;
    public static int W0 = 2131558559;
    public static int X0 = 2131558560;
    public static int Y0 = 2131558561;
    public static int Z0 = 2131558562;
    public static int a1 = 2131558563;
    public static int b1 = 2131558564;
    public static int c1 = 2131558565;
    public static int d1 = 2131558566;
    public static int e1 = 2131558567;
    public static int f1 = 2131558568;
    public static int g1 = 2131558569;
    public static int h1 = 2131558570;
    public static int i1 = 2131558571;
    public static int j1 = 2131558572;
    public static int k1 = 2131558573;
    public static int l1 = 2131558574;
    public static int m1 = 2131558575;
    public static int n1 = 2131558576;
    public static int o1 = 2131558577;
    public static int p1 = 2131558578;
    public static int q1 = 2131558579;
    public static int r1 = 2131558580;
    public static int s1 = 2131558581;
    public static int t1 = 2131558583;
    public static int u1 = 2131558584;
    public static int v1 = 2131558585;
    public static int w1 = 2131558586;
    public static int x1 = 2131558587;
    public static int y1 = 2131558588;
    public static int z1 = 2131558589;
    public static int A1 = 2131558590;
    /**
     * The spacing widens from here on. B1 to C1 is 29 apart and C1 to D1 is 34, so neighbouring
     * names say nothing about neighbouring values.
     */
    public static int B1 = 2131558599;
    public static int C1 = 2131558628;
    public static int D1 = 2131558662;
    public static int E1 = 2131558664;
    public static int F1 = 2131558665;
    public static int G1 = 2131558666;
    public static int H1 = 2131558669;
    public static int I1 = 2131558670;
    public static int J1 = 2131558672;
    public static int K1 = 2131558673;
    public static int L1 = 2131558674;
    public static int M1 = 2131558689;
    public static int N1 = 2131558690;
    public static int O1 = 2131558691;
    public static int P1 = 2131558692;
    public static int Q1 = 2131558693;
    public static int R1 = 2131558694;
    public static int S1 = 2131558695;
    public static int T1 = 2131558696;
    public static int U1 = 2131558697;
    public static int V1 = 2131558698;
    public static int W1 = 2131558699;
    public static int X1 = 2131558700;
    public static int Y1 = 2131558701;
    public static int Z1 = 2131558702;
    public static int a2 = 2131558703;
    public static int b2 = 2131558704;
}
